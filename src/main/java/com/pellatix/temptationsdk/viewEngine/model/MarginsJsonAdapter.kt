/*
 * Reads and writes Margins as a JSON object with top, bottom, left and right, sharing one nullable
 * Double adapter across all four sides.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarginsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Margins>() {
    /**
     * This order must match the index branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top", "bottom", "left", "right")

    /**
     * The boxed Double lets a JSON null decode to a null side.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "top")

    /**
     * Missing sides stay null and repeated keys keep the last value; unknown keys are skipped
     * together with their values.
     */
    override fun fromJson(reader: JsonReader): Margins? {
        reader.beginObject()
        var top: Double? = null
        var bottom: Double? = null
        var left: Double? = null
        var right: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> top = nullableDoubleAdapter.fromJson(reader)
                1 -> bottom = nullableDoubleAdapter.fromJson(reader)
                2 -> left = nullableDoubleAdapter.fromJson(reader)
                3 -> right = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object gives a Margins with all four sides null.
        return Margins(
            top = top,
            bottom = bottom,
            left = left,
            right = right
        )
    }

    /**
     * Throws on a null Margins; all four keys are written in a fixed order, null sides included
     * unless the writer drops them.
     */
    override fun toJson(writer: JsonWriter, `value`: Margins?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        nullableDoubleAdapter.toJson(writer, value.top)
        writer.name("bottom")
        nullableDoubleAdapter.toJson(writer, value.bottom)
        writer.name("left")
        nullableDoubleAdapter.toJson(writer, value.left)
        writer.name("right")
        nullableDoubleAdapter.toJson(writer, value.right)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Margins"})"
}
