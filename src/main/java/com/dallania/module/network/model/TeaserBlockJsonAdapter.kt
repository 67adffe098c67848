/*
 * Reads and writes TeaserBlock through a TeaserLayoutType adapter for its single required "type"
 * field, ignoring other keys. Reading throws when "type" is null or absent; writing always
 * produces an object with exactly that one name.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import app.feed.model.TeaserLayoutType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeaserBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeaserBlock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val teaserTypeAdapter: JsonAdapter<TeaserLayoutType> =
        moshi.adapter(TeaserLayoutType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): TeaserBlock {
        reader.beginObject()

        var type: TeaserLayoutType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws at once instead of waiting for the missing-property
                    // check.
                    type =
                        teaserTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }

        reader.endObject()

        // Always constructs TeaserBlock itself, never a subclass, whatever extra keys the object
        // carries.
        return TeaserBlock(
            type = type
                ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TeaserBlock?) {
        // Null input is rejected; callers that need null support wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("type")
        teaserTypeAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TeaserBlock)"
}
