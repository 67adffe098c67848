/*
 * Maps JSON objects with optional "title" and "items" fields to SuperRowItem and back, skipping
 * other keys. While reading, it clears one mask bit for each field it sees. If both fields
 * appeared, it calls the constructor directly. Otherwise it calls a cached reflective constructor
 * that applies Kotlin defaults to the fields whose bits remain set.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SuperRowItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuperRowItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableListOfRowItemAdapter: JsonAdapter<List<RowItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RowItem::class.java
            ),
            emptySet(),
            "items"
        )

    @Volatile
    private var constructorRef: Constructor<SuperRowItem>? = null

    override fun fromJson(reader: JsonReader): SuperRowItem {
        reader.beginObject()

        var title: String? = null
        var items: List<RowItem>? = null
        // Bit 0 tracks "title" and bit 1 tracks "items"; a set bit means the field was absent from
        // the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // An explicit JSON null still clears the bit, so items stays null instead of
                    // taking the emptyList() default.
                    items = nullableListOfRowItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // Example: with only "title" present the mask is -2, so the reflective constructor gets
        // mask -2 and items defaults to an empty list; with both present the mask is -4.
        return if (mask == -4) {
            SuperRowItem(
                title = title,
                items = items
            )
        } else {
            // A defaulted property was absent: use the synthetic constructor that applies defaults by mask
            val constructor =
                constructorRef ?: SuperRowItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The trailing null fills the default constructor marker parameter.
            constructor.newInstance(title, items, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SuperRowItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Both names are always emitted; whether null values appear depends on the writer's
        // serializeNulls setting.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("items")
        nullableListOfRowItemAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuperRowItem)"
}
