/*
 * Converts LiveVideoData to and from a JSON object with one optional videoProductionId field,
 * passing the string itself to the nullable String adapter obtained from Moshi.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LiveVideoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveVideoData>() {
    /**
     * The indexes used by selectName below follow this list, so index 0 is videoProductionId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoProductionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoProductionId")

    override fun fromJson(reader: JsonReader): LiveVideoData {
        // Stays null when the key is absent or its value is JSON null, and a repeated key keeps
        // its last value.
        var videoProductionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> videoProductionId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiveVideoData(
                videoProductionId = videoProductionId
        )
    }

    /**
     * Mirrors fromJson by naming the one field and passing its value, null or not, to the string
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: LiveVideoData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoProductionId")
        nullableStringAdapter.toJson(writer, value.videoProductionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LiveVideoData").append(')')
    }
}
