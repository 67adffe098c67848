/*
 * Maps OtherItem to and from a JSON object with the keys subtitle and title, and one nullable
 * string adapter serves both keys. fromJson leaves absent keys null, skips unknown keys and calls
 * the two-argument constructor. The section type set through SuperMenuBasic is neither read nor
 * written, so it comes only from the class itself.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OtherItemJsonAdapter(moshi: Moshi) : JsonAdapter<OtherItem>() {
    /**
     * Index 0 is subtitle and index 1 is title, which matches the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_subtitle")

    /**
     * 31 is 21 for "GeneratedJsonAdapter(", plus 9 for "OtherItem", plus 1 for ')'.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OtherItem").append(')')
    }

    override fun fromJson(reader: JsonReader): OtherItem {
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // A key that appears twice keeps the last value read; only unrecognised keys
                    // reach this branch.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OtherItem(
                subtitle = subtitle,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: OtherItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
