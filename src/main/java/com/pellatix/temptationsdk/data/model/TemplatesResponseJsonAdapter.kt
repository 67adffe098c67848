/*
 * Converts TemplatesResponse to and from JSON with Moshi, using one adapter per property built
 * from the given Moshi instance. fromJson gathers the four values into nullable locals in whatever
 * order the keys arrive and builds the response once the object ends. toJson writes the keys in a
 * fixed order, and all four properties are required and non-null.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplatesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplatesResponse>() {
    /**
     * The index of each name here is the value the when branches in fromJson switch on, so the two
     * must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reduced",
        "tracking",
        "templates",
        "auth",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        kotlin.Boolean::class.java,
        emptySet(),
        "reduced",
    )

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(
        Tracking::class.java,
        emptySet(),
        "tracking",
    )

    /**
     * Types.arrayOf yields the Template[] array type, so the adapter produces an Array<Template>
     * rather than a list.
     */
    private val arrayOfTemplateAdapter: JsonAdapter<Array<Template>> =
        moshi.adapter(
            Types.arrayOf(
                Template::class.java,
            ),
            emptySet(),
            "templates",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "auth",
    )


    override fun toString(): String {
        // 39 is the exact length of the result: 21 characters of prefix, 17 for
        // "TemplatesResponse" and 1 for the closing parenthesis.
        val builder = StringBuilder(39)
        builder.append("GeneratedJsonAdapter(").append("TemplatesResponse").append(')')
        return builder.toString()
    }

    /**
     * An explicit JSON null under a known key fails at once with unexpectedNull; a key that never
     * appears fails after the object is read, via missingProperty.
     */
    override fun fromJson(reader: JsonReader): TemplatesResponse {
        var reduced: Boolean? = null
        var tracking: Tracking? = null
        var templates: Array<Template>? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reduced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reduced",
                    "reduced",
                    reader
                )

                1 -> tracking = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tracking", "tracking", reader
                )

                2 -> templates =
                    arrayOfTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "templates", "templates", reader
                    )

                3 -> auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "auth",
                    "auth",
                    reader
                )

                -1 -> {
                    // selectName left this unknown name unread, so both name and value are
                    // skipped, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run top to bottom, so the first absent property in this list is the one reported.
        return TemplatesResponse(
            reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            templates = templates ?: throw Util.missingProperty("templates", "templates", reader),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplatesResponse?) {
        // Null values are rejected; wrap the adapter with nullSafe() to allow them.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reduced")
        booleanAdapter.toJson(writer, value.reduced)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("templates")
        arrayOfTemplateAdapter.toJson(writer, value.templates)
        writer.name("auth")
        stringAdapter.toJson(writer, value.auth)
        writer.endObject()
    }
}
