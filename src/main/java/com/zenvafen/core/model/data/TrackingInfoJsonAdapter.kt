/*
 * Reads and writes TrackingInfo as a JSON object with a single "list" key. Reading walks every
 * name in the object, matching it against a prepared options table and handing matched values to a
 * nullable String adapter. Writing always emits the key, even for a null list.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingInfo>() {
    /**
     * Index 0 of this table is what selectName returns for "list".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): TrackingInfo {
        var list: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate "list" overwrites an earlier one; a JSON null gives a null
                // list.
                0 -> list = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TrackingInfo(
            list
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingInfo?) {
        if (value_ == null) {
            // A null object itself is rejected; only the field may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableStringAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 matches the length of "GeneratedJsonAdapter(TrackingInfo)".
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("TrackingInfo").append(')')
        }
    }
}
