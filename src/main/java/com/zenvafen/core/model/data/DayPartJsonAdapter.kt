/*
 * Converts DayPart to and from a JSON object with the keys title, icon and temperature. One
 * nullable String adapter from Moshi handles all three values. fromJson fills locals as keys
 * arrive and builds the object after the closing brace, while toJson writes the keys in a fixed
 * order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [DayPart].
 */
@Suppress(
    "unused",
    "DEPRECATION",
    "UNCHECKED_CAST",
    "RedundantRequireNotNullCall",
    "USELESS_CAST"
)
class DayPartJsonAdapter(moshi: Moshi) : JsonAdapter<DayPart>() {
    /**
     * The order of these keys fixes the index selectName returns, so adding or moving a key means
     * renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "temperature")

    /**
     * "title" is only the field name handed to Moshi; this same adapter reads and writes all three
     * keys, and a JSON null gives null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): DayPart {
        var title: String? = null
        var icon: String? = null
        var temperature: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is missing leaves its local null, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> temperature = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DayPart(
            title = title,
            icon = icon,
            temperature = temperature,
        )
    }

    override fun toJson(writer: JsonWriter, value: DayPart?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)

        writer.name("temperature")
        nullableStringAdapter.toJson(writer, value.temperature)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 is exactly 21 + 7 + 1 characters of the result.
        val sb = java.lang.StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("DayPart").append(')')
        return sb.toString()
    }
}
