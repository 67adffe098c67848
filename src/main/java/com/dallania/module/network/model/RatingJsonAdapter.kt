/*
 * Converts Rating objects to and from JSON objects with the keys title, text, url and rating,
 * using Moshi. fromJson reads the keys in any order into local variables, then checks that the two
 * required ones were present before building the Rating. toJson writes all four keys in a fixed
 * order. The per-type adapters are fetched from the Moshi instance once, at construction, and both
 * directions reuse them.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RatingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Rating>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: 0 is title, 1 is text, 2 is url and 3 is rating.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "url",
        "rating")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * text and url share this adapter because either may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "rating")

    public override fun fromJson(reader: JsonReader): Rating {
        var title: String? = null
        var text: String? = null
        var url: String? = null
        var rating: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                // An explicit JSON null for title fails here at once. A title that is simply
                // absent only fails after the loop.
                0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> text = this.nullableStringAdapter.fromJson(reader)
                2 -> url = this.nullableStringAdapter.fromJson(reader)
                3 -> rating = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
                    "rating", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // title and rating must both have been seen, or missingProperty is thrown. text and url
        // stay null when absent.
        return Rating(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text,
            url = url,
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
        )
    }

    /**
     * Null text or url is passed to the writer, which by Moshi's default omits that key unless
     * serializeNulls is enabled.
     */
    public override fun toJson(writer: JsonWriter, value_: Rating?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("rating")
        this.intAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }

    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Rating").append(')')
    }
}
