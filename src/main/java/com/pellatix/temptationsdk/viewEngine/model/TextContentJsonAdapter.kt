/*
 * Converts a TextContent to and from a one-field JSON object {"text": ...} through Moshi. Reading
 * ignores unknown keys and requires "text" to be present and non-null. Writing emits only that
 * field.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextContentJsonAdapter(moshi: Moshi) : JsonAdapter<TextContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TextContent").append(')') }

  override fun fromJson(reader: JsonReader): TextContent {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails immediately with unexpectedNull; if the key repeats, the last value
          // wins.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "text" key was seen, missingProperty is thrown instead of building an object.
    return TextContent(
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() for nullable use.
   */
  override fun toJson(writer: JsonWriter, value_: TextContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
