/*
 * Moshi adapter for Content that maps the keys title, url and pictureUrl to a JSON object. Every
 * parameter has a default, so fromJson clears one mask bit for each key it sees. It then picks
 * either the plain constructor or a cached reflective call to the synthetic defaults constructor.
 * toJson writes all three keys, nulls included.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Content>() {

    /**
     * Filled lazily the first time an input lacks a key, then reused for later inputs.
     */
    @Volatile
    private var constructorRef: Constructor<Content>? = null

    private val options = JsonReader.Options.of("title", "url", "pictureUrl")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Content {
        // Bits still set mark parameters that fall back to their defaults
        var mask = -1
        var title: String? = null
        var url: String? = null
        var pictureUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Bit values 1, 2 and 4 map to title, url and pictureUrl, in constructor
                    // order.
                    mask = mask and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with the low three bits cleared, meaning every key was present and no default
        // is needed.
        if (mask == -8) {
            return Content(title = title, url = url, pictureUrl = pictureUrl)
        }
        val localConstructor = constructorRef ?: Content::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, JSON with only url gives mask -3; bits 1 and 4 are still set, so title and
        // pictureUrl take their defaults.
        return localConstructor.newInstance(title, url, pictureUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value.pictureUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Content)"
}
