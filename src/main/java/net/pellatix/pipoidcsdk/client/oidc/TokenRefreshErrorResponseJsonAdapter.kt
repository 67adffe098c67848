/*
 * Parses and writes TokenRefreshErrorResponse with Moshi's streaming API. fromJson scans the
 * object for an "error" key and skips every other key, and toJson emits an object that contains
 * only that key.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenRefreshErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TokenRefreshErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TokenRefreshErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null "error" throws at once; if the key repeats, the later value
        // overwrites the earlier one.
        0 -> error = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("error", "error", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "error" key was seen, missingProperty throws, so an object such as {"message":"x"}
    // fails to parse.
    return TokenRefreshErrorResponse(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenRefreshErrorResponse?) {
    // A null input throws instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
