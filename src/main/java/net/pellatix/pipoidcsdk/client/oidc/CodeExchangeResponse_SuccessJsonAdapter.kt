/*
 * Moshi adapter that reads and writes CodeExchangeResponse.Success as a JSON object with
 * access_token, refresh_token and id_token keys. fromJson collects each key into a nullable local
 * and builds the object only after the whole JSON object is consumed, so key order does not
 * matter. toJson writes the three keys in a fixed order and rejects a null value.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CodeExchangeResponse_SuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CodeExchangeResponse.Success>() {
  /**
   * Order matters: selectName returns 0, 1 or 2 by position in this list, and those indices must
   * match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "id_token")

  /**
   * One String adapter decodes and encodes all three fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CodeExchangeResponse.Success").append(')')
  }

  public override fun fromJson(reader: JsonReader): CodeExchangeResponse.Success {
    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null throws through
      // unexpectedNull instead of being stored.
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
          // Skipping lets extra keys, such as token_type or expires_in, pass without failing the
          // parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the three keys is absent, missingProperty throws and names both the Kotlin
    // property and the JSON key.
    return CodeExchangeResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CodeExchangeResponse.Success?): Unit {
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
