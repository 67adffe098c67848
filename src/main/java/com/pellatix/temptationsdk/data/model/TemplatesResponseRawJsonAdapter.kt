/*
 * Converts TemplatesResponseRaw to and from a JSON object with the keys reduced, tracking,
 * templates and auth. Each value is handed to a per-type adapter that is fetched from the supplied
 * Moshi at construction. fromJson reads the keys in any order into nullable locals and skips
 * unknown keys. It builds the object only after the closing brace, and fails if any of the four
 * keys is absent or null. toJson writes all four keys in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TemplatesResponseRawJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplatesResponseRaw>() {
    /**
     * The index of each name is the number selectName returns, so this order must match the
     * branches in fromJson: reduced 0, tracking 1, templates 2, auth 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reduced", "tracking",
        "templates", "auth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "reduced")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java,
        emptySet(), "tracking")

    private val arrayOfTemplateAdapter: JsonAdapter<Array<Template>> =
        moshi.adapter(Types.arrayOf(Template::class.java), emptySet(), "templates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "auth")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TemplatesResponseRaw").append(')')
    }

    override fun fromJson(reader: JsonReader): TemplatesResponseRaw {
        reader.beginObject()
        var reduced: Boolean? = null
        var tracking: Tracking? = null
        var templates: Array<Template>? = null
        var auth: String? = null
        while (reader.hasNext()) {
            // A result of -1 means a key outside options; both its name and value are skipped, so
            // extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null
                    // throws instead of leaving the field unset.
                    reduced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reduced", "reduced", reader)
                }
                1 -> {
                    tracking = trackingAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tracking", "tracking", reader)
                }
                2 -> {
                    templates = arrayOfTemplateAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("templates", "templates", reader)
                }
                3 -> {
                    auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after endObject; an object holding only reduced and
        // auth fails on tracking, the first missing one in this order.
        return TemplatesResponseRaw(
            reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            templates = templates ?: throw Util.missingProperty("templates", "templates", reader),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplatesResponseRaw?) {
        // A null value is refused, so writing null needs the nullSafe wrapper.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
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
