/*
 * Converts TemplateApiResponse to and from JSON objects through Moshi. fromJson walks the object
 * key by key, hands each known value to a delegate adapter built once in the constructor, and
 * keeps it in a local variable. Once the object ends, it checks that id, position and scrollable
 * were seen. toJson writes all five keys in a fixed order, and it writes html and json even when
 * they are null.
 */
package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class TemplateApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateApiResponse>() {

    /**
     * selectName returns the index of a matched key in this list, so this order must match the
     * cases in fromJson; for example, "json" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "html",
            "json", "scrollable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
            emptySet(), "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "html")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "scrollable")

    override fun fromJson(reader: JsonReader): TemplateApiResponse {
        var id: String? = null
        var position: Position? = null
        var html: String? = null
        var json: String? = null
        var scrollable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws through unexpectedNull, which names the field and
                // the reader's path.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> position = positionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("position", "position", reader)
                // There is no null check here, so a JSON null and a missing key both leave html as
                // null.
                2 -> html = nullableStringAdapter.fromJson(reader)
                3 -> json = nullableStringAdapter.fromJson(reader)
                4 -> scrollable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("scrollable", "scrollable", reader)
            }
        }
        reader.endObject()
        // A required key that never appeared throws through missingProperty. For example,
        // {"id":"a","scrollable":true} fails on position.
        return TemplateApiResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            html = html,
            json = json,
            scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.name("json")
        nullableStringAdapter.toJson(writer, value.json)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, value.scrollable)
        writer.endObject()
    }

    /**
     * 41 is only the builder's starting capacity; the result is
     * GeneratedJsonAdapter(TemplateApiResponse).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TemplateApiResponse")
        append(')')
    }
}
