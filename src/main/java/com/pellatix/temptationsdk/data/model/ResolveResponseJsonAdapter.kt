/*
 * Converts ResolveResponse to and from JSON with Moshi, handing each of its five properties to an
 * adapter taken from the given Moshi instance at construction. fromJson reads the object once,
 * matches each key against a fixed table and stores the value in a nullable local. It builds the
 * response only after the object closes, so key order in the input does not matter. toJson writes
 * the same five keys in a fixed order, and every property is required and non-null both ways.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResolveResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResolveResponse>() {
    /**
     * Each name's position here is the index that the when branches in fromJson match on, so
     * reordering this table means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reducedContent",
        "trackingId",
        "payWalls",
        "rawResponse",
        "auth",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        kotlin.Boolean::class.java,
        emptySet(),
        "reducedContent",
    )

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(
        Tracking::class.java,
        emptySet(),
        "trackingId",
    )

    /**
     * Types.newParameterizedType keeps the PayWall element type, which a plain List class token
     * would lose to erasure.
     */
    private val listOfPayWallAdapter: JsonAdapter<List<PayWall>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PayWall::class.java,
            ),
            emptySet(),
            "payWalls",
        )

    private val templatesResponseRawAdapter: JsonAdapter<TemplatesResponseRaw> =
        moshi.adapter(
            TemplatesResponseRaw::class.java,
            emptySet(),
            "rawResponse",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "auth",
    )


    override fun toString(): String {
        // 37 is the exact result length: 21 for "GeneratedJsonAdapter(", 15 for "ResolveResponse"
        // and 1 for the closing parenthesis.
        val builder = StringBuilder(37)
        builder.append("GeneratedJsonAdapter(").append("ResolveResponse").append(')')
        return builder.toString()
    }

    /**
     * A key given as JSON null fails at once through unexpectedNull, while an absent key fails
     * only after the whole object is read, through missingProperty; a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ResolveResponse {
        var reducedContent: Boolean? = null
        var trackingId: Tracking? = null
        var payWalls: List<PayWall>? = null
        var rawResponse: TemplatesResponseRaw? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside the table without consuming it, so that
            // branch must skip the name before the value.
            when (reader.selectName(options)) {
                0 -> reducedContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reducedContent", "reducedContent", reader
                )

                1 -> trackingId = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trackingId", "trackingId", reader
                )

                2 -> payWalls = listOfPayWallAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payWalls", "payWalls", reader
                )

                3 -> rawResponse =
                    templatesResponseRawAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rawResponse", "rawResponse", reader
                    )


                4 -> auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "auth",
                    "auth",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-property checks run in argument order, so with both reducedContent and auth
        // absent the error names reducedContent.
        return ResolveResponse(
            reducedContent = reducedContent ?: throw Util.missingProperty(
                "reducedContent", "reducedContent", reader
            ),
            trackingId = trackingId ?: throw Util.missingProperty(
                "trackingId", "trackingId", reader
            ),
            payWalls = payWalls ?: throw Util.missingProperty("payWalls", "payWalls", reader),
            rawResponse = rawResponse ?: throw Util.missingProperty(
                "rawResponse", "rawResponse", reader
            ),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResolveResponse?) {
        // Only non-null values are accepted; callers with nullable fields wrap this adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reducedContent")
        booleanAdapter.toJson(writer, value.reducedContent)
        writer.name("trackingId")
        trackingAdapter.toJson(writer, value.trackingId)
        writer.name("payWalls")
        listOfPayWallAdapter.toJson(writer, value.payWalls)
        writer.name("rawResponse")
        templatesResponseRawAdapter.toJson(writer, value.rawResponse)
        writer.name("auth")
        stringAdapter.toJson(writer, value.auth)
        writer.endObject()
    }
}
