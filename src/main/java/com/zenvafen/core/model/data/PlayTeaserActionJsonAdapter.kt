/*
 * Converts PlayTeaserAction to and from JSON through Moshi, using one nullable String adapter for
 * all four fields. fromJson stores each recognised field and clears that field's bit in a mask,
 * because every constructor parameter has a default. When all four fields were present it calls
 * the constructor directly; otherwise it passes the mask to Kotlin's synthetic default-arguments
 * constructor, looked up by reflection once and cached in constructorRef.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PlayTeaserActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayTeaserAction>() {
    /**
     * Order matters: selectName returns 0 to 3 by this position, and the when in fromJson maps
     * those indexes to fields and mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("backgroundColor", "textColor", "text", "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    @Volatile
    private var constructorRef: Constructor<PlayTeaserAction>? = null

    override fun fromJson(reader: JsonReader): PlayTeaserAction {
        // Bits stay set for defaulted parameters that were absent from the JSON.
        var mask0 = -1
        var backgroundColor: String? = null
        var textColor: String? = null
        var text: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    // Bit i belongs to parameter i; a cleared bit tells the synthetic constructor
                    // to use the parsed value, null included, instead of the default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 cleared, so it matches only when all four keys appeared; with
        // JSON holding just text and url the mask is 0xfffffff3, and the reflective path defaults
        // backgroundColor and textColor.
        return if (mask0 == 0xfffffff0.toInt()) {
            PlayTeaserAction(
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                    text = text,
                    url = url
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PlayTeaserAction> = this.constructorRef
                    ?: PlayTeaserAction::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker slot, and mask0 is the int
            // parameter that selects which defaults apply.
            localConstructor.newInstance(
                backgroundColor,
                textColor,
                text,
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlayTeaserAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PlayTeaserAction").append(')')
    }
}
