/*
 * Reads and writes TickerAction as a JSON object with "uri" and "title" keys, both nullable
 * strings sharing one string adapter. fromJson tracks in a bit mask which keys appeared. When both
 * did it uses the direct constructor, and otherwise the reflective defaults constructor. toJson
 * writes both keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TickerActionJsonAdapter(moshi: Moshi) : JsonAdapter<TickerAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uri",
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

    @Volatile
    private var constructorRef: Constructor<TickerAction>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TickerAction").append(')')
    }

    override fun fromJson(reader: JsonReader): TickerAction {
        var uri: String? = null
        var title: String? = null
        // Bit 0 stands for uri and bit 1 for title. A bit is cleared when its key is read, even
        // with a null value, and repeated keys keep the last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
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
        // Seeing both keys gives -1 & ~1 & ~2 = 0xfffffffc. With only uri present the mask is
        // 0xfffffffe, so the else branch runs and bit 1 tells the constructor to default title.
        return if (mask0 == 0xfffffffc.toInt()) {
            TickerAction(
                    uri = uri,
                    title = title
            )
        } else {
            val localConstructor: Constructor<TickerAction> = this.constructorRef ?:
                    TickerAction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    uri,
                    title,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws. The null fields themselves go through the string adapter, which emits
     * or drops them according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TickerAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
