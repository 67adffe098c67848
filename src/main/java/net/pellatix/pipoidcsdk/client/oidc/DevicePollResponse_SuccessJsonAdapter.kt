/*
 * Moshi adapter for DevicePollResponse.Success that maps the snake_case JSON keys access_token,
 * refresh_token and id_token to the Kotlin properties. Decoding holds every field in a local until
 * endObject, so keys may arrive in any order and extra keys are ignored. Encoding emits the keys
 * in a fixed order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DevicePollResponse_SuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DevicePollResponse.Success>() {
  /**
   * Indices 0 to 2 here are the selectName results handled by the when below, so reordering either
   * one breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "id_token")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DevicePollResponse.Success").append(')')
  }

  public override fun fromJson(reader: JsonReader): DevicePollResponse.Success {
    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If the same key appears twice, the last value wins; a literal null throws instead of being
      // assigned.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        2 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "id_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped together with their values, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key surfaces as an exception from missingProperty, so a partial response never
    // yields a Success.
    return DevicePollResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DevicePollResponse.Success?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }
}
