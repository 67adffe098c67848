/*
 * Maps PictureComponent to and from a JSON object with the single key picture, whose value is read
 * and written by the adapter Moshi supplies for Picture. Other keys are skipped on read, and a
 * missing picture yields null. The block type fixed by the class is never written to or read from
 * the JSON.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PictureComponentJsonAdapter(moshi: Moshi) : JsonAdapter<PictureComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("picture")

    /**
     * This lookup happens once, when the adapter is built, so the Moshi instance must be able to
     * supply a Picture adapter by then.
     */
    private val nullablePictureAdapter: JsonAdapter<Picture?> =
            moshi.adapter(Picture::class.java, emptySet(), "picture")

    /**
     * 38 is 21 for "GeneratedJsonAdapter(", plus 16 for "PictureComponent", plus 1 for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PictureComponent").append(')')
    }

    override fun fromJson(reader: JsonReader): PictureComponent {
        var picture: Picture? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    picture = nullablePictureAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PictureComponent(
                picture = picture
        )
    }

    override fun toJson(writer: JsonWriter, value: PictureComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.endObject()
    }
}
