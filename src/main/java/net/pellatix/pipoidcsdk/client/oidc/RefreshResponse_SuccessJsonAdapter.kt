/*
 * Converts RefreshResponse.Success to and from a JSON object with the string keys access_token and
 * refresh_token. Reading matches each key against a fixed option list, skips any other key, and
 * then requires both values. Writing emits both keys in a fixed order. One String adapter serves
 * both fields.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshResponse_SuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshResponse.Success>() {
  /**
   * The order here sets what selectName returns: 0 is access_token and 1 is refresh_token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RefreshResponse.Success").append(')') }

  public override fun fromJson(reader: JsonReader): RefreshResponse.Success {
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of leaving the field unset.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws missingProperty, and a repeated key keeps its last
    // value.
    return RefreshResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RefreshResponse.Success?) {
    if (value_ == null) {
      // Null values are rejected; writing them requires wrapping the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
