/*
 * Reads and writes PlaylistVideoChannel as a JSON object with the keys "id" and "title". fromJson
 * loops over the keys and uses the index that selectName returns from options to pick the field.
 * toJson writes both keys in that same order. A field whose key is absent stays null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistVideoChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaylistVideoChannel>() {
    /**
     * Index 0 is "id" and index 1 is "title", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    /**
     * javaObjectType requests the boxed Float adapter, so a JSON null reads as null instead of
     * failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): PlaylistVideoChannel {
        var id: Float? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableFloatAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaylistVideoChannel(
            id = id,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaylistVideoChannel?) {
        // Throws for a null value rather than writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableFloatAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaylistVideoChannel)"
}
