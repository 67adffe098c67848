/*
 * Converts DealsBannerTeaser to and from a JSON object with four optional keys using Moshi. The
 * constructor fetches delegate adapters from the Moshi instance once. fromJson matches each key to
 * a slot in a prebuilt options table and passes the value to the matching delegate. Keys that are
 * absent or explicitly null leave their field null, and unknown keys are skipped. toJson always
 * writes all four names in a fixed order, even when a value is null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [DealsBannerTeaser].
 */
class DealsBannerTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<DealsBannerTeaser>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must stay
     * in step with branches 0 to 3 in fromJson.
     */
    private val options = JsonReader.Options.of("title", "theme", "action", "items")
    /**
     * One nullable string adapter serves both title and theme.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    private val nullablePromoBannerActionAdapter = moshi.adapter<PromoBannerAction?>(
        PromoBannerAction::class.java,
        emptySet(),
        "action",
    )
    private val nullableListOfADTeaserAdapter = moshi.adapter<List<ADTeaser>?>(
        Types.newParameterizedType(List::class.java, ADTeaser::class.java),
        emptySet(),
        "items",
    )

    override fun fromJson(reader: JsonReader): DealsBannerTeaser {
        reader.beginObject()
        var title: String? = null
        var theme: String? = null
        var action: PromoBannerAction? = null
        var items: List<ADTeaser>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> theme = nullableStringAdapter.fromJson(reader)
                2 -> action = nullablePromoBannerActionAdapter.fromJson(reader)
                3 -> items = nullableListOfADTeaserAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // call would land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DealsBannerTeaser(title, theme, action, items)
    }

    override fun toJson(writer: JsonWriter, value: DealsBannerTeaser?) {
        if (value == null) {
            // A top-level null is rejected here; callers that need null support wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("action")
        nullablePromoBannerActionAdapter.toJson(writer, value.action)
        writer.name("items")
        nullableListOfADTeaserAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DealsBannerTeaser)"
}
