/*
 * Reads and writes Comments JSON. Each of the four keys clears its own bit in the mask when
 * present. The mask decides between the plain constructor and a cached reflective constructor that
 * fills in defaults. Writing emits all four names in order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Comments>() {
    private val options: JsonReader.Options = JsonReader.Options.of("commentsEnabled",
        "commentsNeedApproval", "categoryID", "streamID")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean adapter, so a JSON null can be read
     * as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "commentsEnabled")
    /**
     * Shared by categoryID and streamID.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "categoryID")
    @Volatile
    @Suppress("NAME_SHADOWING")
    private var constructorRef: Constructor<Comments>? = null

    override fun fromJson(reader: JsonReader): Comments {
        var commentsEnabled: Boolean? = null
        var commentsNeedApproval: Boolean? = null
        var categoryID: String? = null
        var streamID: String? = null
        // Bits 0 to 3 follow the option order commentsEnabled, commentsNeedApproval, categoryID,
        // streamID. A bit is cleared when its key is read, whether or not the value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commentsEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    commentsNeedApproval = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    categoryID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    streamID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, meaning all four keys appeared. Since
        // every default is null, both branches end with the same property values; the split
        // matters only if a default changes.
        return if (mask == 0xfffffff0.toInt()) {
            com.dallania.module.network.model.Comments(commentsEnabled, commentsNeedApproval,
                categoryID, streamID)
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: com.dallania.module.network.model.Comments::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // For example, a body with only streamID gives mask 0xfffffff7, so the first three
            // parameters take their defaults.
            val instance = constructorRef.newInstance(commentsEnabled, commentsNeedApproval,
                categoryID, streamID, mask, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: Comments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commentsEnabled")
        // When a property is null, its name survives only if the writer serializes nulls. An
        // absent key reads back as the same null default.
        nullableBooleanAdapter.toJson(writer, value.commentsEnabled)
        writer.name("commentsNeedApproval")
        nullableBooleanAdapter.toJson(writer, value.commentsNeedApproval)
        writer.name("categoryID")
        nullableStringAdapter.toJson(writer, value.categoryID)
        writer.name("streamID")
        nullableStringAdapter.toJson(writer, value.streamID)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Comments").append(')')
        }

}
