/*
 * Maps IdsResponse to and from a JSON object holding one required string array under ids. Unknown
 * keys are read past, and a null or missing array is refused.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class IdsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ids"
    )

    /**
     * Types.arrayOf builds the String array type so Moshi supplies an array adapter for ids.
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> = moshi.adapter(
        Types.arrayOf(String::class.java),
        emptySet(),
        "ids"
    )

    /**
     * Capacity 33 matches the result length: 21 for the prefix, 11 for IdsResponse and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("IdsResponse")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): IdsResponse? {
        var ids: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Keys other than ids are skipped, so an object with ids ["a","b"] plus an
                    // extra count key yields two ids.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = arrayOfStringAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "ids", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object without ids, such as an empty object, fails here after endObject.
        return if (ids == null) {
            throw Util.missingProperty("ids", "ids", reader)
        } else {
            IdsResponse(
                ids = ids
            )
        }
    }

    override fun toJson(writer: JsonWriter, idsResponse: IdsResponse?) {
        // A null IdsResponse is rejected before any output.
        Objects.requireNonNull(idsResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ids")
        arrayOfStringAdapter.toJson(writer, idsResponse!!.ids)
        writer.endObject()
    }
}
