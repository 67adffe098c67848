/*
 * Converts Layout objects to and from JSON objects with Moshi, using one delegate adapter per
 * field type. fromJson collects the nine known keys into locals and builds the Layout once the
 * object ends, skipping unknown keys; toJson writes every key in a fixed order. The delegates are
 * created once in the constructor from the given Moshi instance and reused on every call.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Layout>() {
    /**
     * The positions here are the indices that selectName returns and that the branches in fromJson
     * test, so the names must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "widthRatio",
            "heightRatio", "alignment", "alignmentHorizontal", "alignmentVertical", "paddings",
            "margins")

    /**
     * One instance serves both width and height, which are read as raw strings such as "50%" or
     * "120".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "width")

    /**
     * Uses the boxed Float type so a JSON null maps to a null ratio instead of failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "widthRatio")

    private val nullableAlignmentAdapter: JsonAdapter<Alignment?> =
            moshi.adapter(Alignment::class.java, emptySet(), "alignment")

    private val nullableAlignmentHorizontalAdapter: JsonAdapter<AlignmentHorizontal?> =
            moshi.adapter(AlignmentHorizontal::class.java, emptySet(), "alignmentHorizontal")

    private val nullableAlignmentVerticalAdapter: JsonAdapter<AlignmentVertical?> =
            moshi.adapter(AlignmentVertical::class.java, emptySet(), "alignmentVertical")

    private val nullablePaddingsAdapter: JsonAdapter<Paddings?> =
            moshi.adapter(Paddings::class.java, emptySet(), "paddings")

    private val nullableMarginsAdapter: JsonAdapter<Margins?> =
            moshi.adapter(Margins::class.java, emptySet(), "margins")

    /**
     * Fields absent from the JSON stay null, and a key repeated in one object keeps its last
     * value, since each branch just overwrites its local.
     */
    override fun fromJson(reader: JsonReader): Layout? {
        reader.beginObject()
        var width: String? = null
        var height: String? = null
        var widthRatio: Float? = null
        var heightRatio: Float? = null
        var alignment: Alignment? = null
        var alignmentHorizontal: AlignmentHorizontal? = null
        var alignmentVertical: AlignmentVertical? = null
        var paddings: Paddings? = null
        var margins: Margins? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> width = nullableStringAdapter.fromJson(reader)
                1 -> height = nullableStringAdapter.fromJson(reader)
                2 -> widthRatio = nullableFloatAdapter.fromJson(reader)
                3 -> heightRatio = nullableFloatAdapter.fromJson(reader)
                4 -> alignment = nullableAlignmentAdapter.fromJson(reader)
                5 -> alignmentHorizontal = nullableAlignmentHorizontalAdapter.fromJson(reader)
                6 -> alignmentVertical = nullableAlignmentVerticalAdapter.fromJson(reader)
                7 -> paddings = nullablePaddingsAdapter.fromJson(reader)
                8 -> margins = nullableMarginsAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key and its whole value, nested objects included, are
                    // consumed so the loop can go on with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a Layout with every property null.
        return Layout(
            width = width,
            height = height,
            widthRatio = widthRatio,
            heightRatio = heightRatio,
            alignment = alignment,
            alignmentHorizontal = alignmentHorizontal,
            alignmentVertical = alignmentVertical,
            paddings = paddings,
            margins = margins
        )
    }

    override fun toJson(writer: JsonWriter, `value`: Layout?) {
        // A null Layout is rejected here; callers that need null output wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even when the value is null; whether such pairs appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("width")
        nullableStringAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value.height)
        writer.name("widthRatio")
        nullableFloatAdapter.toJson(writer, value.widthRatio)
        writer.name("heightRatio")
        nullableFloatAdapter.toJson(writer, value.heightRatio)
        writer.name("alignment")
        nullableAlignmentAdapter.toJson(writer, value.alignment)
        writer.name("alignmentHorizontal")
        nullableAlignmentHorizontalAdapter.toJson(writer, value.alignmentHorizontal)
        writer.name("alignmentVertical")
        nullableAlignmentVerticalAdapter.toJson(writer, value.alignmentVertical)
        writer.name("paddings")
        nullablePaddingsAdapter.toJson(writer, value.paddings)
        writer.name("margins")
        nullableMarginsAdapter.toJson(writer, value.margins)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Layout"})"
}
