/*
 * Reads and writes PodcastEmbedTeaser as a JSON object with keys mcId and variant, both through
 * one shared nullable string adapter. Parsing never fails on missing, null or unknown keys; each
 * of these simply leaves the field null or is skipped.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PodcastEmbedTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PodcastEmbedTeaser>() {
  /**
   * Index 0 is mcId and 1 is variant, which matches the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mcId", "variant")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mcId")

  override fun fromJson(reader: JsonReader): PodcastEmbedTeaser {
    var mcId: String? = null
    var variant: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mcId = nullableStringAdapter.fromJson(reader)
        1 -> variant = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} gives both fields null; a repeated key keeps its last value.
    return PodcastEmbedTeaser(
        mcId = mcId,
        variant = variant
    )
  }

  override fun toJson(writer: JsonWriter, value_: PodcastEmbedTeaser?) {
    // Null input is rejected because this adapter always writes an object; use nullSafe() to allow
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mcId")
    nullableStringAdapter.toJson(writer, value_.mcId)
    writer.name("variant")
    nullableStringAdapter.toJson(writer, value_.variant)
    writer.endObject()
  }

  /**
   * The capacity 40 equals 21 for the prefix, 18 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PodcastEmbedTeaser").append(')')
  }
}
