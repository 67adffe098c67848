/*
 * Converts Intro to and from a JSON object holding a single "text" key. fromJson keeps the "text"
 * value and drops unknown names with their values. Because every branch falls through to the
 * constructor, an empty object {} yields Intro(text = null). toJson writes the one key back.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IntroJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Intro>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): Intro? {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "text" appears twice, the later value wins.
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Intro(
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, intro: Intro?) {
    // Null input is refused here; callers that need null must wrap this adapter with nullSafe().
    if (intro == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, intro.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Intro").append(')') }
}
