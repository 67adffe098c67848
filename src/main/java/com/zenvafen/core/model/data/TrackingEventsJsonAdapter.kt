/*
 * Converts TrackingEvents to and from JSON for Moshi, with the nested value handled by the adapter
 * Moshi supplies for Value. Reading loops over the object's keys, assigning event and value by
 * their index in options and skipping unknown keys; writing names both keys in the order event,
 * value.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingEventsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackingEvents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "event")

  private val nullableValueAdapter: JsonAdapter<Value?> = moshi.adapter(Value::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): TrackingEvents {
    var event: String? = null
    var value: Value? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "event" and 1 is "value", matching the order given to Options.of; reordering
      // that list without changing these branches would swap the fields.
      when (reader.selectName(options)) {
        0 -> event = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableValueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackingEvents(
        event = event,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackingEvents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    nullableStringAdapter.toJson(writer, value_.event)
    writer.name("value")
    nullableValueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 36 equals the length of GeneratedJsonAdapter(TrackingEvents): 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("TrackingEvents").append(')')
  }
}
