/*
 * Converts Quote to and from a JSON object with "quotee" and "text" keys, read in any order and
 * written quotee first.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuoteJsonAdapter(moshi: Moshi) : JsonAdapter<Quote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quotee", "text")

  /**
   * Shared by both properties, since each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quotee")

  override fun fromJson(reader: JsonReader): Quote {
    var quotee: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "quotee" and 1 is "text", per options; an absent key leaves its property null,
      // and unknown keys come back as -1.
      when (reader.selectName(options)) {
        0 -> quotee = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Quote(
        quotee = quotee,
        text = text)
  }

  override fun toJson(writer: JsonWriter, value: Quote?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quotee")
    nullableStringAdapter.toJson(writer, value.quotee)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * Capacity 27 equals the length of "GeneratedJsonAdapter(Quote)": 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Quote").append(')')
    }
}
