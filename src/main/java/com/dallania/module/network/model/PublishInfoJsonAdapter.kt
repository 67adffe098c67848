/*
 * Converts PublishInfo to and from a JSON object whose four keys match its property names.
 * fromJson accepts the keys in any order and routes each, by its options index, to the shared
 * String adapter. toJson writes them back in declaration order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PublishInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PublishInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("author",
      "publishingDate", "lastUpdateText", "lastUpdateDate")

  /**
   * All four fields are nullable strings, so this single adapter decodes each of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "author")

  override fun fromJson(reader: JsonReader): PublishInfo {
    var author: String? = null
    var publishingDate: String? = null
    var lastUpdateText: String? = null
    var lastUpdateDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 3 follow the key order in options; a repeated key overwrites the earlier
      // value and an absent one stays null.
      when (reader.selectName(options)) {
        0 -> author = nullableStringAdapter.fromJson(reader)
        1 -> publishingDate = nullableStringAdapter.fromJson(reader)
        2 -> lastUpdateText = nullableStringAdapter.fromJson(reader)
        3 -> lastUpdateDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublishInfo(
        author = author,
        publishingDate = publishingDate,
        lastUpdateText = lastUpdateText,
        lastUpdateDate = lastUpdateDate)
  }

  override fun toJson(writer: JsonWriter, value: PublishInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author")
    // Null fields are still passed on; whether they appear as JSON null depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.author)
    writer.name("publishingDate")
    nullableStringAdapter.toJson(writer, value.publishingDate)
    writer.name("lastUpdateText")
    nullableStringAdapter.toJson(writer, value.lastUpdateText)
    writer.name("lastUpdateDate")
    nullableStringAdapter.toJson(writer, value.lastUpdateDate)
    writer.endObject()
  }

  /**
   * Capacity 33 is exactly the length of "GeneratedJsonAdapter(PublishInfo)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PublishInfo").append(')')
    }
}
