/*
 * Reads and writes HtmlTemplate as a JSON object using Moshi, where all four keys are required and
 * none may be null. Adapters for each field type come from the supplied Moshi. fromJson collects
 * values by key, then checks that each was seen before building the template. toJson writes id,
 * position, scrollable and html in that order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class HtmlTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<HtmlTemplate>() {

    /**
     * The branch indices in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "position",
        "scrollable",
        "html"
    )

    /**
     * Shared by id and html, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(
        Position::class.java,
        emptySet(),
        "position"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "scrollable"
    )

    /**
     * Capacity 34 equals the output length: 21 for the prefix, 12 for HtmlTemplate and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("HtmlTemplate")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): HtmlTemplate? {
        var id: String? = null
        var position: Position? = null
        // Each local stays null until its key is read, so a null after the loop means the key was
        // missing.
        var scrollable: Boolean? = null
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for any field throws unexpectedNull immediately, naming the
                    // field and the reader's path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    position = positionAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                2 -> {
                    scrollable = booleanAdapter.fromJson(reader)
                    if (scrollable == null) {
                        throw Util.unexpectedNull("scrollable", "scrollable", reader)
                    }
                }
                3 -> {
                    html = stringAdapter.fromJson(reader)
                    if (html == null) {
                        throw Util.unexpectedNull("html", "html", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so when both id and html are missing the error names id.
        return if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (position == null) {
            throw Util.missingProperty("position", "position", reader)
        } else if (scrollable == null) {
            throw Util.missingProperty("scrollable", "scrollable", reader)
        } else if (html == null) {
            throw Util.missingProperty("html", "html", reader)
        } else {
            HtmlTemplate(
                id = id,
                position = position,
                scrollable = scrollable,
                html = html
            )
        }
    }

    override fun toJson(writer: JsonWriter, template: HtmlTemplate?) {
        // Null templates are refused before anything is written.
        Objects.requireNonNull(template, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, template!!.id)
        writer.name("position")
        positionAdapter.toJson(writer, template.position)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, template.scrollable)
        writer.name("html")
        stringAdapter.toJson(writer, template.html)
        writer.endObject()
    }
}
