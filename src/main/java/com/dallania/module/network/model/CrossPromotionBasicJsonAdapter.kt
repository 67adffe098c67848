/*
 * Moshi adapter that reads and writes CrossPromotionBasic as an object with one required "type"
 * key, decoded by Moshi's adapter for FeedContentType. Unknown keys are skipped.
 */
package com.dallania.module.network.model

import app.feed.model.FeedContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CrossPromotionBasicJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CrossPromotionBasic>() {

    private val options = JsonReader.Options.of("type")

    private val crossPromotionTypeAdapter = moshi.adapter<FeedContentType>(FeedContentType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): CrossPromotionBasic {
        var type: FeedContentType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for type fails at once with a JsonDataException that names
                // the key and the reader path.
                0 -> type = crossPromotionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching this point with type still null means the key never appeared, which fails as a
        // missing property. The result is always a plain CrossPromotionBasic, never a subclass.
        return CrossPromotionBasic(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CrossPromotionBasic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        crossPromotionTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CrossPromotionBasic)"
}
