/*
 * Reads and writes Spotify as a JSON object whose embedUrl key must be present and non-null;
 * unknown keys are skipped when reading.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpotifyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Spotify>() {
  private val options: JsonReader.Options = JsonReader.Options.of("embedUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "embedUrl")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Spotify").append(')') }

  override fun fromJson(reader: JsonReader): Spotify {
    var embedUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for embedUrl fails here with an unexpected-null error, before the
        // rest of the object is read.
        0 -> embedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embedUrl",
            "embedUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing embedUrl key fails here with a missing-property error, so no Spotify is built
    // without a URL.
    return Spotify(
        embedUrl = embedUrl ?: throw Util.missingProperty("embedUrl", "embedUrl", reader)
    )
  }

  /**
   * Rejects a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Spotify?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("embedUrl")
    stringAdapter.toJson(writer, value.embedUrl)
    writer.endObject()
  }
}
