/*
 * Reads and writes Day as a flat JSON object of six string-or-null keys through one shared String
 * adapter. Day declares no default values, so fromJson needs no mask or reflection. Any key
 * missing from the input simply becomes null, and unknown keys are skipped. toJson always emits
 * the six keys in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Day>() {
  /**
   * The order here fixes the numbers 0 to 5 that fromJson's when dispatches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date",
      "minimum", "maximum", "icon", "windDirection", "windSpeed")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "date")

  /**
   * Capacity 25 equals 21 for "GeneratedJsonAdapter(", 3 for "Day" and 1 for ')'.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Day").append(')') }

  override fun fromJson(reader: JsonReader): Day {
    reader.beginObject()
    var date: String? = null
    var minimum: String? = null
    var maximum: String? = null
    var icon: String? = null
    var windDirection: String? = null
    var windSpeed: String? = null
    // A key seen twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unmatched name returns -1, and its value is skipped whatever its type, even a
          // nested object or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> date = nullableStringAdapter.fromJson(reader)
        1 -> minimum = nullableStringAdapter.fromJson(reader)
        2 -> maximum = nullableStringAdapter.fromJson(reader)
        3 -> icon = nullableStringAdapter.fromJson(reader)
        4 -> windDirection = nullableStringAdapter.fromJson(reader)
        5 -> windSpeed = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every property is passed explicitly, so an input of {} yields a Day with all six values
    // null.
    return Day(
        date = date,
        minimum = minimum,
        maximum = maximum,
        icon = icon,
        windDirection = windDirection,
        windSpeed = windSpeed
    )
  }

  override fun toJson(writer: JsonWriter, value: Day?) {
    if (value == null) {
      // Null is refused; callers wanting null output must use the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order follows the statements below, not the input order; null values go through the
    // String adapter, so the writer's serializeNulls setting decides whether they appear.
    writer.beginObject()
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("minimum")
    nullableStringAdapter.toJson(writer, value.minimum)
    writer.name("maximum")
    nullableStringAdapter.toJson(writer, value.maximum)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("windDirection")
    nullableStringAdapter.toJson(writer, value.windDirection)
    writer.name("windSpeed")
    nullableStringAdapter.toJson(writer, value.windSpeed)
    writer.endObject()
  }
}
