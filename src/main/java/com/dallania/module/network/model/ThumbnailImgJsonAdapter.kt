/*
 * Converts ThumbnailImg to and from a JSON object with a single "base_url" key. Reading records in
 * a bit mask whether that key appeared. If it did, the value is built with the plain constructor;
 * if not, a reflectively found constructor applies the Kotlin default. Writing always emits the
 * key.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ThumbnailImgJsonAdapter(moshi: Moshi) : JsonAdapter<ThumbnailImg>() {
    private val options: JsonReader.Options = JsonReader.Options.of("base_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "baseUrl")

    @Volatile
    private var constructorRef: Constructor<ThumbnailImg>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ThumbnailImg").append(')')
    }

    override fun fromJson(reader: JsonReader): ThumbnailImg {
        var baseUrl: String? = null
        // Each set bit marks a parameter that still needs its default, and bit 0 is baseUrl. An
        // explicit JSON null still clears the bit, so baseUrl becomes null rather than the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            ThumbnailImg(
                    baseUrl = baseUrl
            )
        } else {
            // A missing key leaves the mask at -1, so the synthetic constructor receives mask -1
            // and a null marker and fills baseUrl from its default.
            val localConstructor: Constructor<ThumbnailImg> = this.constructorRef ?:
                    ThumbnailImg::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    baseUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ThumbnailImg?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base_url")
        nullableStringAdapter.toJson(writer, value.baseUrl)
        writer.endObject()
    }
}
