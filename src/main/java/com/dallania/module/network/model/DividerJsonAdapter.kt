/*
 * Converts Divider to and from a JSON object in which both keys may be left out but neither may be
 * null. fromJson seeds its locals with the same defaults as the Divider constructor, so missing
 * keys keep those defaults. An explicit JSON null throws unexpectedNull. toJson always writes both
 * keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Divider].
 */
class DividerJsonAdapter(moshi: Moshi) : JsonAdapter<Divider>() {
    private val options = JsonReader.Options.of("id", "isUpToDateIndicator")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isUpToDateIndicator")

    override fun fromJson(reader: JsonReader): Divider {
        reader.beginObject()
        // These seeds repeat the constructor defaults and must be kept equal to them. For example,
        // {} decodes to Divider(id="divider", isUpToDateIndicator=false), and
        // {"isUpToDateIndicator":true} keeps the id "divider".
        var identifier = "divider"
        var isUpToDateIndicator = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> identifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // A null Boolean is rejected here, not turned into false.
                1 -> isUpToDateIndicator = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isUpToDateIndicator",
                        "isUpToDateIndicator",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both arguments are always passed, so the constructor's own defaults are never used on
        // this path.
        return Divider(
            id = identifier,
            isUpToDateIndicator = isUpToDateIndicator,
        )
    }

    override fun toJson(writer: JsonWriter, value: Divider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("isUpToDateIndicator")
        booleanAdapter.toJson(writer, value.isUpToDateIndicator)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Divider)"
}
