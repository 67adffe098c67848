/*
 * Converts IconSuperMenu to and from a JSON object with the keys iconRes and tintColor. fromJson
 * reads the keys in any order and skips unknown ones. It records in a bitmask whether tintColor,
 * the only parameter with a default, was present. That bitmask decides between a direct
 * constructor call and the reflective defaults constructor, which is looked up once and then
 * cached. toJson always writes both keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * ATTENTION: This class was auto-generated.
 *            Do not modify the contents of this file directly.
 *            Make changes directly to the IconSuperMenu class.
 */
class IconSuperMenuJsonAdapter(moshi: Moshi) : JsonAdapter<IconSuperMenu>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iconRes",
            "tintColor")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "iconRes")

    @Volatile
    private var constructorRef: Constructor<IconSuperMenu>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("IconSuperMenu").append(')')
        }

    override fun fromJson(reader: JsonReader): IconSuperMenu {
        var iconRes: Int? = null
        var tintColor: Int? = null

        // Starts with every bit set. Clearing bit 1 (value 2) marks the tintColor parameter as
        // supplied, so a JSON null for tintColor also counts as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconRes = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    tintColor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared, which means tintColor was present in the JSON.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return IconSuperMenu(
                iconRes = iconRes,
                tintColor = tintColor
            )
        }
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<IconSuperMenu> = this.constructorRef ?:
            IconSuperMenu::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // Passing mask -1 makes the synthetic constructor use the declared default for tintColor.
        // iconRes has no default, so the value passed in is used as it is, and it is null when the
        // key was absent.
        return localConstructor.newInstance(
            iconRes,
            tintColor,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: IconSuperMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconRes")
        nullableIntAdapter.toJson(writer, value_.iconRes)
        writer.name("tintColor")
        nullableIntAdapter.toJson(writer, value_.tintColor)
        writer.endObject()
    }
}
