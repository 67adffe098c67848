/*
 * Streams FunItem to and from JSON under the keys subtitle and title, with one nullable string
 * adapter serving both. Missing keys leave the field null and unknown keys are skipped. It
 * constructs a plain FunItem, never a subclass, even though the class is open.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FunItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FunItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_subtitle")

    /**
     * 29 is the length of "GeneratedJsonAdapter(FunItem)".
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("FunItem").append(')')
    }

    public override fun fromJson(reader: JsonReader): FunItem {
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is subtitle and 1 is title, following the order given to Options.of.
            when (reader.selectName(options)) {
                0 -> subtitle = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FunItem(
                subtitle,
                title
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: FunItem?) {
        // A null FunItem is rejected before the JSON object is opened.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value._subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
