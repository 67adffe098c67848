/*
 * Converts menu section objects between JSON and SuperMenuBasic. It reads the required "type"
 * field and the optional "new" field, and skips all other keys. While scanning, fromJson fills
 * local variables and records in a bit mask whether "new" appeared. It then calls either the plain
 * constructor or a cached reflective one that lets Kotlin defaults fill absent values. toJson
 * writes the same two names back.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import app.feed.model.MenuSectionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SuperMenuBasicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuperMenuBasic>() {

    /**
     * selectName returns indexes in this order: 0 for "type" and 1 for "new".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "new")

    private val superMenuTypeAdapter: JsonAdapter<MenuSectionType> =
        moshi.adapter(MenuSectionType::class.java, emptySet(), "type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_new")

    @Volatile
    private var constructorRef: Constructor<SuperMenuBasic>? = null

    override fun fromJson(reader: JsonReader): SuperMenuBasic {
        reader.beginObject()

        var type: MenuSectionType? = null
        var newValue: Boolean? = null
        // Each set bit marks a parameter that still takes its default; reading "new" clears bit 1.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type =
                        superMenuTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    newValue = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // This check runs after the whole object is read, so an absent "type" fails here, while an
        // explicit null fails inside the loop.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        // Example: {"type": X, "new": true} gives -1 and not 2 = -3, which takes the plain
        // constructor; without "new" the mask stays -1 and the reflective path runs.
        return if (mask == -3) {
            SuperMenuBasic(
                type = type,
                newValue = newValue
            )
        } else {
            // A defaulted property was absent: use the synthetic constructor that applies defaults by mask
            val constructor =
                constructorRef ?: SuperMenuBasic::class.java.getDeclaredConstructor(
                    MenuSectionType::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            constructor.newInstance(type, newValue, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SuperMenuBasic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("type")
        superMenuTypeAdapter.toJson(writer, value.type)

        writer.name("new")
        nullableBooleanAdapter.toJson(writer, value.newValue)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuperMenuBasic)"
}
