/*
 * Converts Icons to and from a JSON object with the keys light and dark, using one nullable String
 * adapter for both. Neither constructor parameter has a default, so fromJson calls the constructor
 * directly without a bitmask.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ATTENTION: This class was auto-generated.
 *            Do not modify the contents of this file directly.
 *            Make changes directly to the Icons class.
 */
class IconsJsonAdapter(moshi: Moshi) : JsonAdapter<Icons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("light",
            "dark")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "light")

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Icons").append(')')
        }

    override fun fromJson(reader: JsonReader): Icons {
        var light: String? = null
        var dark: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. A repeated
            // key overwrites the earlier value, and a missing key leaves the field null.
            when (reader.selectName(options)) {
                0 -> {
                    light = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    dark = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Icons(
            light = light,
            dark = dark
        )
    }

    /**
     * Both keys are always written; a null field is passed to the nullable adapter rather than
     * being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: Icons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("light")
        nullableStringAdapter.toJson(writer, value_.light)
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value_.dark)
        writer.endObject()
    }
}
