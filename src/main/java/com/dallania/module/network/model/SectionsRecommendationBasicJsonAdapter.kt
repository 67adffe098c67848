/*
 * Maps a SectionsRecommendationBasic to and from a JSON object with a single required key, type,
 * whose value goes through Moshi's adapter for FeedSourceType. Only the base class is ever built,
 * so subclass fields are neither read nor written here.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import app.feed.model.FeedSourceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionsRecommendationBasicJsonAdapter(moshi: Moshi) :
    JsonAdapter<SectionsRecommendationBasic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val recommendationTypeAdapter: JsonAdapter<FeedSourceType> =
        moshi.adapter(FeedSourceType::class.java, emptySet(), "type")

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("SectionsRecommendationBasic")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SectionsRecommendationBasic {
        reader.beginObject()
        var recommendationType: FeedSourceType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for type fails at once rather than being kept.
                0 -> recommendationType = recommendationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type key also fails, so every returned instance has a type.
        return SectionsRecommendationBasic(
            type = recommendationType ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, basic: SectionsRecommendationBasic?) {
        if (basic == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        recommendationTypeAdapter.toJson(writer, basic.type)
        writer.endObject()
    }
}
