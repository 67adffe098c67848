/*
 * Maps VideoComponent to and from a JSON object whose only read key is video, skipping any other
 * keys. The video value is required: a JSON null throws unexpectedNull as it is read, and a
 * missing key throws missingProperty, so no VideoComponent is built without video data.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.zenvafen.core.model.data.VideoData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video")
    private val videoDataAdapter: JsonAdapter<VideoData> = moshi.adapter(VideoData::class.java, emptySet(), "video")

    override fun toString(): String = "GeneratedJsonAdapter(VideoComponent)"

    override fun fromJson(reader: JsonReader): VideoComponent {
        reader.beginObject()
        var video: VideoData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> video = videoDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video",
                "video", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check follows endObject, so a missing key is reported only after the whole object
        // has been consumed.
        return VideoComponent(
            video = video ?: throw Util.missingProperty("video", "video",
            reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("video")
        videoDataAdapter.toJson(writer, value.video)
        writer.endObject()
    }
}
