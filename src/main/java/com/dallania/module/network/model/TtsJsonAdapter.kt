/*
 * Reads and writes Tts as a JSON object with "publicationId", "shareUrl" and "imageUrl", all
 * required non-null strings handled by one shared string adapter. Since the class has no defaults,
 * fromJson collects the three values into nullable locals and checks them only after the object
 * closes. toJson writes the keys in that same order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TtsJsonAdapter(moshi: Moshi) : JsonAdapter<Tts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("publicationId",
            "shareUrl", "imageUrl")

    /**
     * One adapter serves all three keys because they share the non-null String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "publicationId")

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Tts").append(')')
    }

    override fun fromJson(reader: JsonReader): Tts {
        var publicationId: String? = null
        var description: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once via unexpectedNull with the reader's path. An absent
                // key is reported afterwards via missingProperty.
                0 -> publicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationId",
                        "publicationId", reader)
                // The shareUrl value is stored in the local named description.
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl",
                        "shareUrl", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent key in constructor order, publicationId then shareUrl then imageUrl,
        // decides which error is thrown. For example, {"imageUrl":"x"} fails on publicationId.
        return Tts(
                publicationId = publicationId ?: throw Util.missingProperty("publicationId", "publicationId", reader),
                shareUrl = description ?: throw Util.missingProperty("shareUrl", "shareUrl", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Tts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicationId")
        stringAdapter.toJson(writer, value.publicationId)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
