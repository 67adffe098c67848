/*
 * Converts NativeTemplate to and from a JSON object with keys id, position, scrollable and json,
 * passing each value to a Moshi adapter for its type. fromJson matches each name to its index in
 * the options table, collects values into nullable locals and skips unknown keys. After endObject
 * it builds the template, throwing if any key was absent. toJson writes all four keys in a fixed
 * order, and one string adapter serves both id and json.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NativeTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeTemplate>() {
    /**
     * Index order here is what the when branches in fromJson rely on: 0 id, 1 position, 2
     * scrollable, 3 json.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "scrollable", "json")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(),
        "position")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "scrollable")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NativeTemplate").append(')')
    }

    override fun fromJson(reader: JsonReader): NativeTemplate {
        var id: String? = null
        var position: Position? = null
        var scrollable: Boolean? = null
        var json: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an explicit JSON null throws at once.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                    "position", reader)
                2 -> scrollable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollable",
                    "scrollable", reader)
                3 -> json = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("json",
                    "json", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the whole object is read, so an object lacking
        // scrollable fails here, naming scrollable.
        return NativeTemplate(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable",
                reader),
            json = json ?: throw Util.missingProperty("json", "json", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NativeTemplate?) {
        // Only non-null values are written; callers with nullable values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, value.scrollable)
        writer.name("json")
        stringAdapter.toJson(writer, value.json)
        writer.endObject()
    }
}
