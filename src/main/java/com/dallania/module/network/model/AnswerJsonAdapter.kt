/*
 * Converts Answer to and from a JSON object with just a "text" key. Any other key, including
 * "componentType" or "uniqueId", is skipped on read, so each decoded Answer gets BlockType.ANSWER
 * and a fresh random uniqueId from the ArticleComponent default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class AnswerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Answer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Answer {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
        return Answer(text)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Answer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only text is written; the inherited actionType and uniqueId are not emitted, so a
        // write-then-read cycle produces a different uniqueId.
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(28) {
                append("GeneratedJsonAdapter(")
                append("Answer")
                append(')')
            }
}
