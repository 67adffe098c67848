/*
 * Converts Question to and from a JSON object with a single "text" key, skipping any other keys on
 * read.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): Question {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "text" appears more than once the last value wins; if it is absent, text stays null.
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Question(
        text = text)
  }

  override fun toJson(writer: JsonWriter, value: Question?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    // A null text is handed to the writer, which emits or drops it according to its serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * Capacity 30 matches the length of "GeneratedJsonAdapter(Question)": 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Question").append(')')
    }
}
