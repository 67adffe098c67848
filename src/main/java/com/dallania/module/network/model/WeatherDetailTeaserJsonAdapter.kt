/*
 * Converts WeatherDetailTeaser to and from a flat JSON object of twenty keys, using three delegate
 * adapters built once from the Moshi instance: one for nullable strings, one for a nullable
 * Boolean and one for a list of DayPart. fromJson gathers each value into a local variable by the
 * index that options gives its key, then builds the teaser with every field passed, so keys absent
 * from the JSON end up null. toJson walks the same twenty keys in the same order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.DayPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WeatherDetailTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherDetailTeaser>() {
  /**
   * Every local starts null and is replaced only when its key is met, so an empty object {} yields
   * a teaser whose fields are all null. Because all constructor parameters are nullable with no
   * defaults, no presence mask or reflective constructor is used here.
   */
  public override fun fromJson(reader: JsonReader): WeatherDetailTeaser {
    var clickout: String? = null
    var validDateTime: String? = null
    var temperature: String? = null
    var minimum: String? = null
    var maximum: String? = null
    var icon: String? = null
    var location: String? = null
    var warning: Boolean? = null
    var color: String? = null
    var description: String? = null
    var forecast: String? = null
    var sunRise: String? = null
    var sunSet: String? = null
    var precipitationChance: String? = null
    var precipitation: String? = null
    var windDirection: String? = null
    var windSpeed: String? = null
    var windGust: String? = null
    var humidity: String? = null
    var dayparts: List<DayPart>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options (for example, "warning" gives 7) and -1
      // for a name not in the list; the numbers in these branches must stay in step with the order
      // of options.
      when (reader.selectName(options)) {
        0 -> clickout = nullableStringAdapter.fromJson(reader)
        1 -> validDateTime = nullableStringAdapter.fromJson(reader)
        2 -> temperature = nullableStringAdapter.fromJson(reader)
        3 -> minimum = nullableStringAdapter.fromJson(reader)
        4 -> maximum = nullableStringAdapter.fromJson(reader)
        5 -> icon = nullableStringAdapter.fromJson(reader)
        6 -> location = nullableStringAdapter.fromJson(reader)
        // warning is the only field read through the Boolean adapter, so a JSON string or number
        // here, rather than true, false or null, makes reading fail.
        7 -> warning = nullableBooleanAdapter.fromJson(reader)
        8 -> color = nullableStringAdapter.fromJson(reader)
        9 -> description = nullableStringAdapter.fromJson(reader)
        10 -> forecast = nullableStringAdapter.fromJson(reader)
        11 -> sunRise = nullableStringAdapter.fromJson(reader)
        12 -> sunSet = nullableStringAdapter.fromJson(reader)
        13 -> precipitationChance = nullableStringAdapter.fromJson(reader)
        14 -> precipitation = nullableStringAdapter.fromJson(reader)
        15 -> windDirection = nullableStringAdapter.fromJson(reader)
        16 -> windSpeed = nullableStringAdapter.fromJson(reader)
        17 -> windGust = nullableStringAdapter.fromJson(reader)
        18 -> humidity = nullableStringAdapter.fromJson(reader)
        // dayparts is read as a whole JSON array by the list adapter, which turns each element
        // into a DayPart through the adapter Moshi holds for that type.
        19 -> dayparts = nullableListOfDayPartAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, since each branch only assigns.
    return WeatherDetailTeaser(
        clickout = clickout,
        validDateTime = validDateTime,
        temperature = temperature,
        minimum = minimum,
        maximum = maximum,
        icon = icon,
        location = location,
        warning = warning,
        color = color,
        description = description,
        forecast = forecast,
        sunRise = sunRise,
        sunSet = sunSet,
        precipitationChance = precipitationChance,
        precipitation = precipitation,
        windDirection = windDirection,
        windSpeed = windSpeed,
        windGust = windGust,
        humidity = humidity,
        dayparts = dayparts,
    )
  }

  /**
   * Each name is written before its value. For a null value, whether the name and null reach the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: WeatherDetailTeaser?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, although reading does not depend on order, since
    // selectName matches keys wherever they appear.
    writer.beginObject()
    writer.name("clickout")
    nullableStringAdapter.toJson(writer, value.clickout)
    writer.name("validDateTime")
    nullableStringAdapter.toJson(writer, value.validDateTime)
    writer.name("temperature")
    nullableStringAdapter.toJson(writer, value.temperature)
    writer.name("minimum")
    nullableStringAdapter.toJson(writer, value.minimum)
    writer.name("maximum")
    nullableStringAdapter.toJson(writer, value.maximum)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("warning")
    nullableBooleanAdapter.toJson(writer, value.warning)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value.color)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("forecast")
    nullableStringAdapter.toJson(writer, value.forecast)
    writer.name("sunRise")
    nullableStringAdapter.toJson(writer, value.sunRise)
    writer.name("sunSet")
    nullableStringAdapter.toJson(writer, value.sunSet)
    writer.name("precipitationChance")
    nullableStringAdapter.toJson(writer, value.precipitationChance)
    writer.name("precipitation")
    nullableStringAdapter.toJson(writer, value.precipitation)
    writer.name("windDirection")
    nullableStringAdapter.toJson(writer, value.windDirection)
    writer.name("windSpeed")
    nullableStringAdapter.toJson(writer, value.windSpeed)
    writer.name("windGust")
    nullableStringAdapter.toJson(writer, value.windGust)
    writer.name("humidity")
    nullableStringAdapter.toJson(writer, value.humidity)
    writer.name("dayparts")
    nullableListOfDayPartAdapter.toJson(writer, value.dayparts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WeatherDetailTeaser)"

  /**
   * Each name's position in this list is the index matched in fromJson's when; adding or
   * reordering a name means renumbering those branches, or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clickout", "validDateTime",
      "temperature", "minimum", "maximum", "icon", "location", "warning", "color", "description",
      "forecast", "sunRise", "sunSet", "precipitationChance", "precipitation", "windDirection",
      "windSpeed", "windGust", "humidity", "dayparts")

  /**
   * This one adapter serves all eighteen string fields, though it is created with the name
   * clickout.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clickout")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean rather than primitive boolean, so JSON
   * null reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "warning")

  /**
   * Types.newParameterizedType builds the List<DayPart> type at runtime, because a plain class
   * literal would lose the element type and the list adapter could not pick the DayPart adapter.
   */
  private val nullableListOfDayPartAdapter: JsonAdapter<List<DayPart>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DayPart::class.java),
      emptySet(), "dayparts")
}
