/*
 * Reads and writes Paddings as a JSON object with the keys top, bottom, left and right, using one
 * nullable Double adapter for all of them. Reading holds each known key in a local and ignores
 * other keys. Missing or null sides become null, so no input key is required. Writing passes each
 * side to the adapter under its name, whether it is null or not.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaddingsJsonAdapter(moshi: Moshi) : JsonAdapter<Paddings>() {
    /**
     * selectName maps top, bottom, left and right to 0 through 3, and any other name to -1.
     */
    private val options = JsonReader.Options.of("top", "bottom", "left", "right")
    /**
     * javaObjectType requests the boxed Double so that values can be null.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet<Annotation>(), "top")

    override fun toString(): String = "GeneratedJsonAdapter(Paddings".let {
        StringBuilder(30)
            .append(it)
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Paddings {
        reader.beginObject()
        var top: Double? = null
        var bottom: Double? = null
        var left: Double? = null
        var right: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are skipped together to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check, so a JSON null stores null; if a key repeats, the last
                // value wins.
                0 -> top = nullableDoubleAdapter.fromJson(reader)
                1 -> bottom = nullableDoubleAdapter.fromJson(reader)
                2 -> left = nullableDoubleAdapter.fromJson(reader)
                3 -> right = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There are no missing-property checks, so {} yields a Paddings with all four sides null.
        return Paddings(
            top = top,
            bottom = bottom,
            left = left,
            right = right
        )
    }

    override fun toJson(writer: JsonWriter, value_: Paddings?) {
        // Null is rejected, so nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        nullableDoubleAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        nullableDoubleAdapter.toJson(writer, value_.bottom)
        writer.name("left")
        nullableDoubleAdapter.toJson(writer, value_.left)
        writer.name("right")
        nullableDoubleAdapter.toJson(writer, value_.right)

        writer.endObject()
    }
}
