/*
 * Converts Action objects to and from JSON objects using Moshi, taking one adapter per field from
 * the given Moshi instance. Reading matches each key against a fixed option list and stores its
 * value in a local variable. The Action is built only after the object closes. Writing emits all
 * four keys in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "url",
        "event",
        "info"
    )

    private val actionTypeAdapter: JsonAdapter<ActionType> = moshi.adapter(
        ActionType::class.java,
        emptySet(),
        "type"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "event"
    )

    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "info"
    )

    /**
     * Capacity 28 is the exact length of the result: 21 characters for the prefix, 6 for Action
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(28)
            .append("GeneratedJsonAdapter(")
            .append("Action")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Action? {
        var type: ActionType? = null
        var url: String? = null
        var event: Map<String, Any>? = null
        var info: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = actionTypeAdapter.fromJson(reader)
                    // type is required: a JSON null fails here at once, while an absent key fails
                    // only after the loop.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                // The other three fields accept null and stay null when their key is absent.
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> event = nullableMapOfStringAnyAdapter.fromJson(reader)
                3 -> info = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else {
            Action(
                type = type,
                url = url,
                event = event,
                info = info
            )
        }
    }

    override fun toJson(writer: JsonWriter, action: Action?) {
        // A null Action is refused before anything is written, and the message points callers to
        // nullSafe.
        Objects.requireNonNull(action, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        actionTypeAdapter.toJson(writer, action!!.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, action.url)
        writer.name("event")
        nullableMapOfStringAnyAdapter.toJson(writer, action.event)
        writer.name("info")
        nullableMutableMapOfStringAnyAdapter.toJson(writer, action.info)
        writer.endObject()
    }
}
