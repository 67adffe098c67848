/*
 * Converts Title to and from JSON for Moshi. Reading walks the object's keys, fills text from the
 * "text" key and skips any other key together with its value; writing emits an object under the
 * one "text" key.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Title>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): Title {
    var text: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed; a missing
      // "text" key leaves text null.
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Title(
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value_: Title?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * 27 is the exact length of GeneratedJsonAdapter(Title), so the builder never has to grow.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Title").append(')')
  }
}
