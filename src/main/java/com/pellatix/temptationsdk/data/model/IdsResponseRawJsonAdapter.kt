/*
 * Reads and writes IdsResponseRaw as a JSON object with one "ids" key holding an array of strings,
 * passing the array itself to an adapter from the Moshi instance. fromJson matches names against a
 * prebuilt options table, keeps the last "ids" value and skips every other key; toJson writes the
 * single key back.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IdsResponseRawJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdsResponseRaw>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val arrayOfStringAdapter: JsonAdapter<kotlin.Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "ids")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IdsResponseRaw").append(')')
    }

    override fun fromJson(reader: JsonReader): IdsResponseRaw {
        var ids: kotlin.Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "ids" throws here at once; an absent key throws only
                // after endObject.
                0 -> ids = arrayOfStringAdapter.fromJson(reader)
                                          ?: throw Util.unexpectedNull("ids",
                            "ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdsResponseRaw(
            ids = ids ?: throw Util.missingProperty("ids", "ids",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IdsResponseRaw?) {
        if (value == null) {
            // Only non-null values are written; null needs a nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
                arrayOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
