/*
 * Converts TStyleClass to and from a JSON object with 21 optional style properties. fromJson
 * matches each incoming name against a precomputed option table, sends the value to one of seven
 * shared per-type adapters, and leaves any property that never appears as null before building the
 * object. toJson writes every property name in the same fixed order. The numbered branches in
 * fromJson follow the order of the names in options, so adding or reordering a property means
 * changing both together.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only at construction, to look up the per-type adapters held in the
 * fields below.
 */
class TStyleClassJsonAdapter(moshi: Moshi) : JsonAdapter<TStyleClass>() {

    /**
     * A name's position in this list is the index selectName returns, and fromJson's branches 0 to
     * 20 depend on it. For example, inserting a new name at the front would shift textColor to
     * index 1, so its value would be stored in backgroundColor.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "textColor",
            "backgroundColor",
            "textAlignment",
            "textUnderline",
            "textStrikethrough",
            "layout",
            "font",
            "cornerRadius",
            "borderWidth",
            "borderColor",
            "disabledTextColor",
            "disabledBackgroundColor",
            "tableRatio",
            "elevation",
            "checkedColor",
            "uncheckedColor",
            "textSize",
            "focusedBackgroundColor",
            "focusedTextColor",
            "focusedBorderColor",
            "focusedBorderWidth",
        )

    /**
     * This one instance is shared by all ten String properties; the name passed to Moshi is just
     * the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "textColor",
    )

    private val nullableTextAlignmentAdapter: JsonAdapter<TextAlignment?> =
        moshi.adapter<TextAlignment?>(
            TextAlignment::class.java,
            emptySet(), "textAlignment",
        )

    /**
     * The boxed Boolean type (javaObjectType) is requested so the adapter works with Boolean?
     * values. It is used for textUnderline and textStrikethrough.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "textUnderline",
    )

    private val nullableLayoutAdapter: JsonAdapter<Layout?> = moshi.adapter<Layout?>(
        Layout::class.java,
        emptySet(), "layout",
    )

    private val nullableFontAdapter: JsonAdapter<Font?> = moshi.adapter<Font?>(
        Font::class.java,
        emptySet(), "font",
    )

    /**
     * The boxed Integer adapter is shared by cornerRadius, borderWidth, tableRatio, textSize and
     * focusedBorderWidth.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "cornerRadius",
    )

    /**
     * The Float adapter serves elevation only.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        emptySet(), "elevation",
    )

    /**
     * A capacity of 33 is the exact length of the result: "GeneratedJsonAdapter" (20) + "(" (1) +
     * "TStyleClass" (11) + ")" (1).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TStyleClass").append(')')
    }

    /**
     * A property missing from the input stays null, and a name that appears twice keeps the last
     * value read. A missing key and an explicit null therefore give the same result.
     */
    override fun fromJson(reader: JsonReader): TStyleClass {
        var textColor: String? = null
        var backgroundColor: String? = null
        var textAlignment: TextAlignment? = null
        var textUnderline: Boolean? = null
        var textStrikethrough: Boolean? = null
        var layout: Layout? = null
        var font: Font? = null
        var cornerRadius: Int? = null
        var borderWidth: Int? = null
        var borderColor: String? = null
        var disabledTextColor: String? = null
        var disabledBackgroundColor: String? = null
        var tableRatio: Int? = null
        var elevation: Float? = null
        var checkedColor: String? = null
        var uncheckedColor: String? = null
        var textSize: Int? = null
        var focusedBackgroundColor: String? = null
        var focusedTextColor: String? = null
        var focusedBorderColor: String? = null
        var focusedBorderWidth: Int? = null

        // beginObject throws if the next token is not the start of an object, so a bare JSON null
        // is not accepted by this method.
        reader.beginObject()
        while (reader.hasNext()) {
            // When the name matches, selectName consumes it and returns its index. On -1 the name
            // has not been consumed yet, which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> textColor = nullableStringAdapter.fromJson(reader)
                1 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                2 -> textAlignment = nullableTextAlignmentAdapter.fromJson(reader)
                3 -> textUnderline = nullableBooleanAdapter.fromJson(reader)
                4 -> textStrikethrough = nullableBooleanAdapter.fromJson(reader)
                5 -> layout = nullableLayoutAdapter.fromJson(reader)
                6 -> font = nullableFontAdapter.fromJson(reader)
                7 -> cornerRadius = nullableIntAdapter.fromJson(reader)
                8 -> borderWidth = nullableIntAdapter.fromJson(reader)
                9 -> borderColor = nullableStringAdapter.fromJson(reader)
                10 -> disabledTextColor = nullableStringAdapter.fromJson(reader)
                11 -> disabledBackgroundColor = nullableStringAdapter.fromJson(reader)
                12 -> tableRatio = nullableIntAdapter.fromJson(reader)
                13 -> elevation = nullableFloatAdapter.fromJson(reader)
                14 -> checkedColor = nullableStringAdapter.fromJson(reader)
                15 -> uncheckedColor = nullableStringAdapter.fromJson(reader)
                16 -> textSize = nullableIntAdapter.fromJson(reader)
                17 -> focusedBackgroundColor = nullableStringAdapter.fromJson(reader)
                18 -> focusedTextColor = nullableStringAdapter.fromJson(reader)
                19 -> focusedBorderColor = nullableStringAdapter.fromJson(reader)
                20 -> focusedBorderWidth = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the caller's reader sits after this object rather
        // than inside it.
        reader.endObject()
        // Every argument may be null, so no property is required in the input.
        return TStyleClass(
            textColor = textColor,
            backgroundColor = backgroundColor,
            textAlignment = textAlignment,
            textUnderline = textUnderline,
            textStrikethrough = textStrikethrough,
            layout = layout,
            font = font,
            cornerRadius = cornerRadius,
            borderWidth = borderWidth,
            borderColor = borderColor,
            disabledTextColor = disabledTextColor,
            disabledBackgroundColor = disabledBackgroundColor,
            tableRatio = tableRatio,
            elevation = elevation,
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor,
            textSize = textSize,
            focusedBackgroundColor = focusedBackgroundColor,
            focusedTextColor = focusedTextColor,
            focusedBorderColor = focusedBorderColor,
            focusedBorderWidth = focusedBorderWidth,
        )
    }

    /**
     * Each call writes all 21 names in the order of options. For a null property, the adapter and
     * the writer's serializeNulls setting decide whether the name appears with null or is dropped.
     */
    override fun toJson(writer: JsonWriter, tsc: TStyleClass?) {
        // A null TStyleClass is rejected rather than written as JSON null.
        if (tsc == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, tsc.textColor)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, tsc.backgroundColor)
        writer.name("textAlignment")
        nullableTextAlignmentAdapter.toJson(writer, tsc.textAlignment)
        writer.name("textUnderline")
        nullableBooleanAdapter.toJson(writer, tsc.textUnderline)
        writer.name("textStrikethrough")
        nullableBooleanAdapter.toJson(writer, tsc.textStrikethrough)
        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, tsc.layout)
        writer.name("font")
        nullableFontAdapter.toJson(writer, tsc.font)
        writer.name("cornerRadius")
        nullableIntAdapter.toJson(writer, tsc.cornerRadius)
        writer.name("borderWidth")
        nullableIntAdapter.toJson(writer, tsc.borderWidth)
        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, tsc.borderColor)
        writer.name("disabledTextColor")
        nullableStringAdapter.toJson(writer, tsc.disabledTextColor)
        writer.name("disabledBackgroundColor")
        nullableStringAdapter.toJson(writer, tsc.disabledBackgroundColor)
        writer.name("tableRatio")
        nullableIntAdapter.toJson(writer, tsc.tableRatio)
        writer.name("elevation")
        nullableFloatAdapter.toJson(writer, tsc.elevation)
        writer.name("checkedColor")
        nullableStringAdapter.toJson(writer, tsc.checkedColor)
        writer.name("uncheckedColor")
        nullableStringAdapter.toJson(writer, tsc.uncheckedColor)
        writer.name("textSize")
        nullableIntAdapter.toJson(writer, tsc.textSize)
        writer.name("focusedBackgroundColor")
        nullableStringAdapter.toJson(writer, tsc.focusedBackgroundColor)
        writer.name("focusedTextColor")
        nullableStringAdapter.toJson(writer, tsc.focusedTextColor)
        writer.name("focusedBorderColor")
        nullableStringAdapter.toJson(writer, tsc.focusedBorderColor)
        writer.name("focusedBorderWidth")
        nullableIntAdapter.toJson(writer, tsc.focusedBorderWidth)
        writer.endObject()
    }
}
