/*
 * Converts Genre to and from a JSON object that holds one "key" string, following the same read
 * loop and mask scheme as the other model adapters. When "key" appears, the primary constructor
 * runs. Otherwise the defaults constructor, found reflectively and kept in constructorRef, fills
 * the value in.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class GenreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Genre>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<Genre>? = null

    override fun fromJson(reader: JsonReader): Genre {
        var key: String? = null

        // A set bit marks a constructor parameter that falls back to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "key"; -1 means an unrecognized name, which is skipped together with its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask becomes -2 only after reading "key" clears bit 0.
        return if (mask == -2) {
            Genre(
                key = key
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Genre> = this.constructorRef ?:
            Genre::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // This call passes mask -1, so key takes its declared default; the null fills the
            // marker argument.
            localConstructor.newInstance(key, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, genre: Genre?) {
        if (genre == null) {
            // Writing a null Genre throws; nullSafe() is the wrapper meant for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, genre.key)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Genre)"
}
