package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kp.a_2

import rv.w0_2

class TemplateApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateApiResponse>() {

    /**
     * Index order must match the when branches in fromJson: 0 id, 1 position, 2 html, 3 json, 4
     * scrollable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "html",
            "json", "scrollable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            w0_2.f(), "id")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
            w0_2.f(), "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            w0_2.f(), "html")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            w0_2.f(), "scrollable")

    override fun fromJson(reader: JsonReader): TemplateApiResponse {
        var id: String? = null
        var position: Position? = null
        var html: String? = null
        var json: String? = null
        var scrollable: Boolean? = null
        reader.m()
        while (reader.d0()) {
            when (reader.s1(options)) {
                -1 -> {
                    reader.w1()
                    reader.x1()
                }
                // An explicit null for a required field throws here; a field missing entirely
                // throws after the loop instead.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw a_2.x("id", "id", reader)
                1 -> position = positionAdapter.fromJson(reader) ?:
                        throw a_2.x("position", "position", reader)
                // html and json accept null and stay null when absent.
                2 -> html = nullableStringAdapter.fromJson(reader)
                3 -> json = nullableStringAdapter.fromJson(reader)
                4 -> scrollable = booleanAdapter.fromJson(reader) ?:
                        throw a_2.x("scrollable", "scrollable", reader)
            }
        }
        reader.S()
        // A repeated key overwrites the earlier value, since each branch just reassigns.
        return TemplateApiResponse(
            id = id ?: throw a_2.o("id", "id", reader),
            position = position ?: throw a_2.o("position", "position", reader),
            html = html,
            json = json,
            scrollable = scrollable ?: throw a_2.o("scrollable", "scrollable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateApiResponse?) {
        // A null value throws rather than writing JSON null; wrap with nullSafe() for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // html and json are written even when null.
        writer.L()
        writer.i1("id")
        stringAdapter.toJson(writer, value.id)
        writer.i1("position")
        positionAdapter.toJson(writer, value.position)
        writer.i1("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.i1("json")
        nullableStringAdapter.toJson(writer, value.json)
        writer.i1("scrollable")
        booleanAdapter.toJson(writer, value.scrollable)
        writer.I0()
    }

    /**
     * Capacity 41 is the exact result length: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TemplateApiResponse")
        append(')')
    }
}
