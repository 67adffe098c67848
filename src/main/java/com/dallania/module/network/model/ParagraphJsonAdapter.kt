/*
 * Maps Paragraph to and from a JSON object with the single key text. fromJson reads text if it is
 * present, skips any other key and builds the Paragraph. toJson writes only text, so the block
 * type passed to ArticleComponent never appears in the JSON.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParagraphJsonAdapter(moshi: Moshi) : JsonAdapter<Paragraph>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * 31 is 21 for "GeneratedJsonAdapter(", plus 9 for "Paragraph", plus 1 for ')'.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Paragraph").append(')')
    }

    override fun fromJson(reader: JsonReader): Paragraph {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object {} yields a Paragraph whose text is null.
        return Paragraph(
                text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: Paragraph?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
