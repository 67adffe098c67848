/*
 * Reads and writes Tracking as a JSON object with a single string key, id, using a string adapter
 * from the supplied Moshi. Unknown keys are skipped and a null id throws. A missing id throws only
 * after the object is closed.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tracking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Tracking").append(')')
    }

    override fun fromJson(reader: JsonReader): Tracking {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for id and -1 for any other key; for -1 both the key name and
            // its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        return Tracking(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Tracking?) {
        // A null value is refused; wrap the adapter with nullSafe to write null.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
