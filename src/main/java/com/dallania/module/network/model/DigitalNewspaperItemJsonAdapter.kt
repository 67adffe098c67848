/*
 * Converts DigitalNewspaperItem to and from a JSON object with two required, non-null string keys.
 * fromJson collects the values into nullable locals and fails at once if a key holds JSON null.
 * After the object closes, it fails if either key never appeared. toJson reads the values through
 * the public getters.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [DigitalNewspaperItem].
 */
class DigitalNewspaperItemJsonAdapter(moshi: Moshi) : JsonAdapter<DigitalNewspaperItem>() {
    private val options = JsonReader.Options.of("subtitle", "title")
    /**
     * One non-null string adapter serves both fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "_subtitle")

    override fun fromJson(reader: JsonReader): DigitalNewspaperItem {
        reader.beginObject()
        var subtitle: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws right away, and the error names both the Kotlin
                    // property and the JSON key.
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_subtitle",
                        "subtitle",
                        reader,
                    )
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_title",
                        "title",
                        reader,
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, and subtitle is checked first. For example, {"title":"X"}
        // fails with missingProperty for _subtitle, while {} also reports _subtitle.
        return DigitalNewspaperItem(
            _subtitle = subtitle ?: throw Util.missingProperty("_subtitle", "subtitle", reader),
            _title = title ?: throw Util.missingProperty("_title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DigitalNewspaperItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DigitalNewspaperItem)"
}
