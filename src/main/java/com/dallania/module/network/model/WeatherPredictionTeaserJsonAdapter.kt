/*
 * Converts WeatherPredictionTeaser objects to and from JSON objects with the keys "clickout" and
 * "days", and hands each value to a Moshi adapter for its own type. fromJson fills two locals in
 * one pass over the object and then builds the teaser from them. toJson writes both keys in a
 * fixed order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Day
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WeatherPredictionTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeatherPredictionTeaser>() {
  /**
   * The order of these names matters: selectName returns 0 for "clickout" and 1 for "days", and
   * the when branches in fromJson rely on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clickout", "days")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "clickout")

  private val nullableListOfDayAdapter: JsonAdapter<List<Day>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Day::class.java), emptySet(), "days")

  override fun fromJson(reader: JsonReader): WeatherPredictionTeaser? {
    reader.beginObject()
    var clickout: String? = null
    var days: List<Day>? = null
    // If a key appears twice, its last value wins. A missing key leaves its local null, and that
    // null is passed to the constructor as is.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clickout = nullableStringAdapter.fromJson(reader)
        1 -> days = nullableListOfDayAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeatherPredictionTeaser(
        clickout = clickout,
        days = days
    )
  }

  override fun toJson(writer: JsonWriter, teaser: WeatherPredictionTeaser?) {
    if (teaser == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clickout")
    nullableStringAdapter.toJson(writer, teaser.clickout)
    writer.name("days")
    nullableListOfDayAdapter.toJson(writer, teaser.days)
    writer.endObject()
  }

  /**
   * The capacity of 45 is exactly the length of the result: 21 characters for the prefix, 23 for
   * the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(45)
      .append("GeneratedJsonAdapter(")
      .append("WeatherPredictionTeaser")
      .append(')')
      .toString()
}
