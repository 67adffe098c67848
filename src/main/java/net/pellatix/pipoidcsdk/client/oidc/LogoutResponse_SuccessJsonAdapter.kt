/*
 * Moshi adapter for LogoutResponse.Success, which has no properties: reading consumes and discards
 * any JSON object, and writing emits an empty object.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogoutResponse_SuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogoutResponse.Success>() {

  /**
   * Holds no names, so selectName returns -1 for every key, and each key and its value are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LogoutResponse.Success").append(')') }

  override fun fromJson(reader: JsonReader): LogoutResponse.Success {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input fields never affect the result; for example {"a":1} still yields a fresh Success.
    return LogoutResponse.Success()
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponse.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
