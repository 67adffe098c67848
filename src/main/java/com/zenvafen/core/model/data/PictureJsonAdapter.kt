/*
 * Reads and writes Picture as a JSON object through Moshi, with strings and integers handled by
 * two nested nullable adapters. fromJson collects each known field into locals and records in a
 * bit mask which defaulted parameters, caption and credit, were seen. It then calls the
 * constructor directly, or, when a defaulted field was missing, uses Kotlin's synthetic
 * default-arguments constructor, found by reflection and cached. toJson writes all five fields in
 * declaration order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Picture>() {
    /**
     * selectName returns the position in this list, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "width", "height", "caption", "credit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    /**
     * Looked up on first need and reused; Volatile makes a stored reference visible to other
     * threads, and a concurrent duplicate lookup just stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Picture>? = null

    override fun fromJson(reader: JsonReader): Picture {
        // Bits stay set for defaulted parameters that were absent from the JSON.
        var mask0 = -1
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var caption: String? = null
        var credit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> width = nullableIntAdapter.fromJson(reader)
                2 -> height = nullableIntAdapter.fromJson(reader)
                3 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 3 marks caption as supplied, even when its JSON value is null,
                    // so an explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    credit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 has only bits 3 and 4 cleared, meaning caption and credit were both present;
        // for example, with only caption present the mask is 0xfffffff7, so the else branch runs
        // and credit takes its default.
        return if (mask0 == 0xffffffe7.toInt()) {
            Picture(
                    url = url,
                    width = width,
                    height = height,
                    caption = caption,
                    credit = credit
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Picture> = this.constructorRef ?:
                    Picture::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                url,
                width,
                height,
                caption,
                credit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Picture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value.caption)
        writer.name("credit")
        nullableStringAdapter.toJson(writer, value.credit)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Picture").append(')')
    }
}
