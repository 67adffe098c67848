/*
 * Converts OneLinerItem to and from a JSON object with the keys title, subtitle, icons and uri,
 * using Moshi adapters for the string and Icons values. fromJson reads the keys in any order and
 * skips unknown ones. It also tracks in a bit mask which of icons and uri were present, so that
 * absent ones fall back to the constructor's defaults. When both are present it calls the
 * four-argument constructor directly; otherwise it calls Kotlin's defaults constructor, which it
 * finds by reflection and caches in constructorRef. toJson always writes all four keys in a fixed
 * order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OneLinerItemJsonAdapter(moshi: Moshi) : JsonAdapter<OneLinerItem>() {
    /**
     * The order of these names sets the index selectName returns: 0 title, 1 subtitle, 2 icons, 3
     * uri.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icons",
            "uri")

    /**
     * One adapter serves all three string keys: title, subtitle and uri.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_title")

    private val nullableIconsAdapter: JsonAdapter<Icons?> = moshi.adapter(Icons::class.java,
            emptySet(), "icons")

    @Volatile
    private var constructorRef: Constructor<OneLinerItem>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OneLinerItem").append(')')
    }

    override fun fromJson(reader: JsonReader): OneLinerItem {
        var title: String? = null
        var subtitle: String? = null
        var icons: Icons? = null
        var uri: String? = null
        // All bits start set, and a set bit means the constructor should use the default: bit 2
        // (value 4) is cleared once icons is read and bit 3 (value 8) once uri is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    icons = nullableIconsAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed instead of the
                    // default.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values; a repeated known key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both defaulted fields present: call the primary constructor, else the defaults constructor
        return if (mask0 == 0xfffffff3.toInt()) {
            // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both icons and uri were read.
            OneLinerItem(title, subtitle, icons, uri)
        } else {
            // Example: if only icons was read, mask0 is 0xfffffffb, bit 3 is still set, and the
            // defaults constructor gives uri its default value.
            val constructorRef =
                    this.constructorRef ?:
                    OneLinerItem::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Icons::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }

            // The trailing null fills the DefaultConstructorMarker slot that the defaults
            // constructor requires.
            constructorRef.newInstance(
                    title,
                    subtitle,
                    icons,
                    uri,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OneLinerItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        // The _title and _subtitle properties are written under the "title" and "subtitle"
        // keys.
        nullableStringAdapter.toJson(writer, value._title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value._subtitle)
        writer.name("icons")
        nullableIconsAdapter.toJson(writer, value.icons)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }
}
