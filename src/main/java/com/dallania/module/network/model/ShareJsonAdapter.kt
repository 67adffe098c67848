/*
 * Reads and writes Share as a JSON object with keys content and counts. fromJson records in a bit
 * mask which keys appeared. When both did, it calls the Share constructor directly; otherwise it
 * calls a reflective constructor that takes the mask, so Share's own defaults fill any missing
 * property. The reflective constructor is looked up once and cached in constructorRef.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ShareJsonAdapter(moshi: Moshi) : JsonAdapter<Share>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "counts")

    private val nullableContentAdapter: JsonAdapter<Content?> =
        moshi.adapter(Content::class.java, emptySet(), "content")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "counts")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("Share")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Share {
        reader.beginObject()
        var content: Content? = null
        var counts: List<String>? = null
        // Bit 0 stands for content and bit 1 for counts. -1 has both bits set, and clearing both
        // gives -4.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is kept as null and still clears bit 0, so the default
                    // Content() applies only when the key is absent.
                    content = nullableContentAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // counts may be missing but not null: a JSON null throws, while an absent key
                    // leaves bit 1 set so the default empty list applies.
                    counts = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "counts",
                        "counts",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            // Constructor is complete so invoke directly
            @Suppress("UNCHECKED_CAST")
            return Share(
                content = content,
                counts = counts!!
            )
        } else {
            // Constructor requires default values, so use reflection to invoke
            @Suppress("UNCHECKED_CAST")
            val constructor =
                this.constructorRef ?: Share::class.java.getDeclaredConstructor(
                    Content::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Example: when only content is present the mask is -2, so counts is passed as null
            // and replaced by the default list.
            return constructor.newInstance(content, counts, mask0, null)
        }
    }


    override fun toJson(writer: JsonWriter, share: Share?) {
        if (share == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableContentAdapter.toJson(writer, share.content)
        writer.name("counts")
        listOfStringAdapter.toJson(writer, share.counts)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Share>? = null
}
