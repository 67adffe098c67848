/*
 * Moshi adapter for OidcErrorResponse: fromJson reads error_description and error in any order,
 * skips other keys, and fails if either is null or absent, while toJson writes both as strings.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OidcErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OidcErrorResponse>() {

  /**
   * Name positions match the when branches in fromJson: 0 is error_description and 1 is error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error_description",
      "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OidcErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): OidcErrorResponse {
    var description: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, and a repeated key overwrites the earlier value, so
        // the last one wins.
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                "error_description", reader)
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the object closes; for example {"error":"x"} throws missingProperty for
    // description.
    return OidcErrorResponse(
        description = description ?: throw Util.missingProperty("description", "error_description", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OidcErrorResponse?) {
    // Null is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
