/*
 * Converts IxlaZoDataTeaser to and from a JSON object whose seven keys match its property names.
 * Three delegate adapters are built once from the Moshi instance: one for the five string fields,
 * one for the Int height and one for the list of TrackingEvents. Each list element is therefore
 * converted by whatever adapter Moshi has registered for TrackingEvents. No property has a
 * default, so fromJson passes every local straight to the constructor.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ATTENTION: This class was auto-generated.
 *            Do not modify the contents of this file directly.
 *            Make changes directly to the IxlaZoDataTeaser class.
 */
class IxlaZoDataTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<IxlaZoDataTeaser>() {
    /**
     * The index in this list is the value selectName returns in fromJson, so the order must match
     * the when branches; for example, baseUrl is 4 and trackingEvents is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColorLightMode",
            "backgroundColorDarkMode",
            "htmlLightMode",
            "htmlDarkMode",
            "baseUrl",
            "initialHeight",
            "trackingEvents")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "backgroundColorLightMode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "initialHeight")

    /**
     * Types.newParameterizedType keeps the List element type at run time, so Moshi can pick the
     * adapter for TrackingEvents items.
     */
    private val nullableListOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java), emptySet(), "trackingEvents")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("IxlaZoDataTeaser").append(')')
        }

    override fun fromJson(reader: JsonReader): IxlaZoDataTeaser {
        var backgroundColorLightMode: String? = null
        var backgroundColorDarkMode: String? = null
        var htmlLightMode: String? = null
        var htmlDarkMode: String? = null
        var baseUrl: String? = null
        var initialHeight: Int? = null
        var trackingEvents: List<TrackingEvents>? = null

        // Every local stays null unless its key appears. A key given twice keeps its last value,
        // and a JSON null is accepted for every field.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backgroundColorLightMode = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    backgroundColorDarkMode = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    htmlLightMode = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    htmlDarkMode = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    initialHeight = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IxlaZoDataTeaser(
            backgroundColorLightMode = backgroundColorLightMode,
            backgroundColorDarkMode = backgroundColorDarkMode,
            htmlLightMode = htmlLightMode,
            htmlDarkMode = htmlDarkMode,
            baseUrl = baseUrl,
            initialHeight = initialHeight,
            trackingEvents = trackingEvents
        )
    }

    /**
     * Writes all seven keys each time, in declaration order; whether a null value is emitted
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: IxlaZoDataTeaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColorLightMode")
        nullableStringAdapter.toJson(writer, value_.backgroundColorLightMode)
        writer.name("backgroundColorDarkMode")
        nullableStringAdapter.toJson(writer, value_.backgroundColorDarkMode)
        writer.name("htmlLightMode")
        nullableStringAdapter.toJson(writer, value_.htmlLightMode)
        writer.name("htmlDarkMode")
        nullableStringAdapter.toJson(writer, value_.htmlDarkMode)
        writer.name("baseUrl")
        nullableStringAdapter.toJson(writer, value_.baseUrl)
        writer.name("initialHeight")
        nullableIntAdapter.toJson(writer, value_.initialHeight)
        writer.name("trackingEvents")
        nullableListOfTrackingEventsAdapter.toJson(writer, value_.trackingEvents)
        writer.endObject()
    }
}
