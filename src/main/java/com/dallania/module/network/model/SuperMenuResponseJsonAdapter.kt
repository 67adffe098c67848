/*
 * Reads and writes SuperMenuResponse, whose only field "components" is a required list handled by
 * a List<SuperMenuBasic> adapter taken from Moshi; other keys are skipped. A missing or null
 * "components" value makes fromJson throw, so a parsed response always holds a list, which may be
 * empty.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SuperMenuResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuperMenuResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("components")

    /**
     * Each array element is parsed by whatever adapter the Moshi instance supplies for
     * SuperMenuBasic.
     */
    private val listOfSuperMenuBasicAdapter: JsonAdapter<List<SuperMenuBasic>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SuperMenuBasic::class.java
            ),
            emptySet(),
            "components"
        )

    override fun fromJson(reader: JsonReader): SuperMenuResponse {
        reader.beginObject()

        var components: List<SuperMenuBasic>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    components =
                        listOfSuperMenuBasicAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("components", "components", reader)
                }
            }
        }

        reader.endObject()

        // If "components" appears twice, the last parsed list is kept; if it is absent,
        // missingProperty is thrown here after endObject.
        return SuperMenuResponse(
            components = components
                ?: throw Util.missingProperty("components", "components", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SuperMenuResponse?) {
        // This adapter cannot write null; wrapping it with nullSafe() lets null values pass
        // through.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("components")
        listOfSuperMenuBasicAdapter.toJson(writer, value.components)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuperMenuResponse)"
}
