/*
 * Reads and writes Author as a JSON object with a single "username" key. fromJson records in mask0
 * whether the key was seen. It then builds the Author either directly or through Kotlin's
 * default-argument constructor, which is found by reflection once and cached in constructorRef.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Author>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "username"
    )

    /**
     * This is volatile so that a constructor stored by one thread is seen by other threads. Two
     * threads that race may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Author>? = null

    override fun toString(): String = StringBuilder(28)
        .append("GeneratedJsonAdapter(")
        .append("Author")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): Author? {
        var username: String? = null
        // All bits set means every parameter still takes its default. Reading "username" clears
        // bit 0, which leaves -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // A value of -2 means username was present, even if it was JSON null, so the primary
        // constructor gets the value that was read.
        if (mask0 == -2) {
            return Author(
                username = username
            )
        }
        val localConstructor: Constructor<Author> = this.constructorRef ?: Author::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Here mask0 is still -1, so bit 0 tells the default-argument constructor to use the
        // declared default for username. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            username,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, author: Author?) {
        if (author == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, author.username)
        writer.endObject()
    }
}
