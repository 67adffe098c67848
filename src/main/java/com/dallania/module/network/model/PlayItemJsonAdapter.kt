/*
 * Maps PlayItem to and from a JSON object with the keys subtitle and title, the same shape
 * OtherItemJsonAdapter handles for OtherItem. fromJson leaves absent keys null, skips unknown ones
 * and calls the constructor. toJson writes both keys in a fixed order and leaves out the section
 * type set by the class.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayItemJsonAdapter(moshi: Moshi) : JsonAdapter<PlayItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_subtitle")

    /**
     * 30 is 21 for "GeneratedJsonAdapter(", plus 8 for "PlayItem", plus 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PlayItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayItem {
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Subtitle comes first in both the JSON key order and the constructor order, and title
        // comes second.
        return PlayItem(
                subtitle = subtitle,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
