/*
 * Reads and writes Moment objects as JSON for Moshi. fromJson matches each key against options by
 * index, passes its value to a shared nullable String, Boolean or List<ArticleComponent> adapter
 * and skips unknown keys. Every property starts as null, so a missing key leaves it null and the
 * constructor is called directly with no default mask. toJson writes all nine keys in the order
 * options lists them.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MomentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Moment>() {
    /**
     * The position of each name is the index selectName returns, so the when branches below depend
     * on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "dateTime",
            "dateTimeFormatted",
            "gameTime",
            "hidden",
            "highlight",
            "liveComponents",
            "title",
            "type",
            "summary",
        )

    /**
     * Shared by all six String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dateTime")

    /**
     * Uses the boxed Boolean type so that a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")

    /**
     * Elements of liveComponents are decoded by whatever adapter Moshi supplies for
     * ArticleComponent.
     */
    private val nullableListOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
            emptySet(),
            "liveComponents",
        )

    override fun fromJson(reader: JsonReader): Moment {
        reader.beginObject()
        var dateTime: String? = null
        var dateTimeFormatted: String? = null
        var gameTime: String? = null
        var hidden: Boolean? = null
        var highlight: Boolean? = null
        var liveComponents: List<ArticleComponent>? = null
        var title: String? = null
        var type: String? = null
        var summary: String? = null

        // Example: {"title":"Goal","extra":1} sets title, skips extra along with its value and
        // leaves the other eight fields null; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dateTime = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    dateTimeFormatted = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    gameTime = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                }

                4 -> {
                    highlight = nullableBooleanAdapter.fromJson(reader)
                }

                5 -> {
                    liveComponents = nullableListOfArticleComponentAdapter.fromJson(reader)
                }

                6 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // No mask or reflective constructor is needed, since Moment declares no default values.
        return Moment(
            dateTime = dateTime,
            dateTimeFormatted = dateTimeFormatted,
            gameTime = gameTime,
            hidden = hidden,
            highlight = highlight,
            liveComponents = liveComponents,
            title = title,
            type = type,
            summary = summary,
        )
    }

    override fun toJson(writer: JsonWriter, value: Moment?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the nine keys is emitted with its name and adapter, in the same order as
        // options.
        writer.beginObject()
        writer.name("dateTime")
        nullableStringAdapter.toJson(writer, value.dateTime)
        writer.name("dateTimeFormatted")
        nullableStringAdapter.toJson(writer, value.dateTimeFormatted)
        writer.name("gameTime")
        nullableStringAdapter.toJson(writer, value.gameTime)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("highlight")
        nullableBooleanAdapter.toJson(writer, value.highlight)
        writer.name("liveComponents")
        nullableListOfArticleComponentAdapter.toJson(writer, value.liveComponents)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Moment)"
}
