/*
 * Reads and writes ShareButtons as a JSON object with one optional key, id. fromJson tracks in a
 * bit mask whether id was seen. When it was, the primary constructor is called; otherwise a
 * reflective constructor that accepts the mask lets the class apply its own default for id.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShareButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<ShareButtons>() {
    /**
     * Cached reflective constructor, volatile so that a lookup made on one thread is visible to
     * others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShareButtons>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("ShareButtons")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ShareButtons {
        reader.beginObject()
        var id: String? = null
        // All bits start set, and clearing bit 0 marks id as supplied, giving -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ShareButtons(id)
        } else {
            // Constructor requires default values, so use reflection to invoke
            val constructor = this.constructorRef ?: ShareButtons::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Here the mask still has bit 0 set, so the constructor uses id's default; the
            // trailing null fills the marker parameter.
            return constructor.newInstance(id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, buttons: ShareButtons?) {
        if (buttons == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, buttons.id)
        writer.endObject()
    }
}
