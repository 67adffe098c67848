/*
 * Converts MetaData to and from a JSON object with the two keys "version" and "appearance",
 * passing each value to an adapter that the given Moshi supplies at construction. Reading walks
 * the object's names, skips unknown keys and holds each known value in a local. It builds MetaData
 * only once the object is closed, and both keys must be present and non-null. Writing emits both
 * keys in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {
    /**
     * selectName returns the index into this list: 0 for "version", 1 for "appearance", and -1 for
     * any other name.
     */
    private val options = JsonReader.Options.of("version", "appearance")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "version")
    private val appearanceAdapter = moshi.adapter<Appearance>(Appearance::class.java, emptySet(), "appearance")

    override fun toString(): String = "GeneratedJsonAdapter(MetaData".let {
        StringBuilder(30)
            .append(it)
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): MetaData {
        reader.beginObject()
        var version: String? = null
        var appearance: Appearance? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both consumed so the reader stays aligned, e.g.
                    // {"x":1,"version":"2"} simply ignores x.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here instead of leaving the local unset; if a key
                // repeats, the last value wins.
                0 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version",
                        "version", reader)
                1 -> appearance = appearanceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appearance",
                        "appearance", reader)
            }
        }
        reader.endObject()
        // The checks run after endObject, so a key absent anywhere in the object is reported as a
        // missing property.
        return MetaData(
            version = version ?:
            throw Util.missingProperty("version", "version", reader),
            appearance = appearance ?:
            throw Util.missingProperty("appearance", "appearance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetaData?) {
        // Null is rejected, so nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("appearance")
        appearanceAdapter.toJson(writer, value_.appearance)

        writer.endObject()
    }
}
