/*
 * Converts RecapAction to and from JSON with Moshi. fromJson records in a bitmask which of the
 * three keys it saw. When all three were seen, it calls the primary constructor directly.
 * Otherwise it calls the default-argument constructor, found by reflection, so that unseen
 * properties take their declared defaults. That constructor is looked up once and kept in
 * constructorRef for later calls. toJson writes all three keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class RecapActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecapAction>() {
    /**
     * Positions 0, 1 and 2 must match the when branches and the bit positions used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "title",
        "trackingEvents")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uri")

    /**
     * Built from the parameterized type List<TrackingEvents>, so Moshi converts each element as a
     * TrackingEvents.
     */
    private val nullableListOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
            emptySet(), "trackingEvents")

    @Volatile
    private var constructorRef: Constructor<RecapAction>? = null

    public override fun fromJson(reader: JsonReader): RecapAction {
        var uri: String? = null
        var title: String? = null
        var trackingEvents: List<TrackingEvents>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is stored and still counts as present, so the default
                    // is not used.
                    uri = this.nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x00000001).inv()
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x00000002).inv()
                }
                2 -> {
                    trackingEvents = this.nullableListOfTrackingEventsAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x00000004).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has exactly the low three bits cleared, which means uri, title and
        // trackingEvents were all present.
        if (_mask0 == 0xfffffff8.toInt()) {
            return RecapAction(
                uri = uri,
                title = title,
                trackingEvents = trackingEvents
            )
        } else {
            // Missing properties get their defaults through the synthetic constructor.
            val localConstructor: Constructor<RecapAction> = this.constructorRef ?:
                RecapAction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The Kotlin default-argument constructor treats each set bit of _mask0 as "use the
            // default". For example, if only uri was seen, _mask0 is 0xfffffffe, so title and
            // trackingEvents take their defaults.
            return localConstructor.newInstance(
                uri,
                title,
                trackingEvents,
                _mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null properties are handed to the writer, and its serializeNulls setting decides whether
     * those keys are emitted.
     */
    public override fun toJson(writer: JsonWriter, value_: RecapAction?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        this.nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("trackingEvents")
        this.nullableListOfTrackingEventsAdapter.toJson(writer, value_.trackingEvents)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RecapAction").append(')')
    }
}
