/*
 * Reads and writes PlaylistVideoImage as a JSON object with the keys "alt" and "baseUrl". fromJson
 * loops over the keys, picks each field by the index selectName returns, and skips unknown keys.
 * toJson writes both keys in the same order. One string adapter serves both fields.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistVideoImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaylistVideoImage>() {
    /**
     * The order must match the when branches in fromJson: 0 is "alt" and 1 is "baseUrl".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alt", "baseUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "alt")

    /**
     * A key missing from the JSON leaves its field null, and a repeated key keeps the last value
     * read.
     */
    override fun fromJson(reader: JsonReader): PlaylistVideoImage {
        var alt: String? = null
        var baseUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alt = nullableStringAdapter.fromJson(reader)
                1 -> baseUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaylistVideoImage(
            alt = alt,
            baseUrl = baseUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaylistVideoImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alt")
        nullableStringAdapter.toJson(writer, value.alt)
        writer.name("baseUrl")
        nullableStringAdapter.toJson(writer, value.baseUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaylistVideoImage)"
}
