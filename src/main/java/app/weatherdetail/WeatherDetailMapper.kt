/*
 * Turns a network WeatherDetailTeaser into the WeatherDetailUiModel for the weather detail screen.
 * Missing text fields fall back to empty strings, while number fields are written straight into
 * labelled strings with their units. Icon names go through the inherited weatherIcon. Day-part
 * titles become localized names through the context's resources, and sunrise and sunset are
 * formatted by the DateFormatter.
 */
package app.weatherdetail

import android.content.Context
import app.util.DateFormatter
import app.weather.BaseWeatherDetailMapper
import com.dallania.module.network.model.WeatherDetailTeaser
import com.pritefen.section.teasers.weather.weatherdetail.DayPart
import com.pritefen.section.teasers.weather.weatherdetail.Summary
import com.pritefen.section.teasers.weather.weatherdetail.Table
import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel
import com.mecom.bd.nl.R

class WeatherDetailMapper(
    private val context: Context, private val timestampFormatter: DateFormatter = DateFormatter()
) : BaseWeatherDetailMapper() {

    /**
     * Matches only these exact upper-case keys; any other title, including an empty one, gives an
     * empty label.
     */
    private fun getDayPartName(name: String) = when (name) {
        "MORNING" -> context.resources.getString(R.string.weather_morning)
        "AFTERNOON" -> context.resources.getString(R.string.weather_afternoon)
        "EVENING" -> context.resources.getString(R.string.weather_evening)
        "NIGHT" -> context.resources.getString(R.string.weather_night)
        else -> ""
    }

    /**
     * Both times use the same formatter and are joined by " / ".
     */
    private fun formatTimeRange(sunrise: String, sunset: String) =
        "${timestampFormatter.formatTime(sunrise)} / ${timestampFormatter.formatTime(sunset)}"

    /**
     * Builds the summary, table and day parts in one pass, and a null dayparts list becomes an
     * empty list rather than null.
     */
    fun toUiModel(data: WeatherDetailTeaser) = WeatherDetailUiModel(
        summary = Summary(
            data.location.orEmpty(),
            data.description.orEmpty(),
            data.temperature.orEmpty(),
            """Max ${data.maximum}° / Min ${data.minimum}°""",
            weatherIcon(data.icon.orEmpty()),
            data.clickout.orEmpty()
        ),
        forecast = data.forecast.orEmpty(),
        table = Table(
            formatTimeRange(data.sunRise.orEmpty(), data.sunSet.orEmpty()),
            "${data.precipitationChance}%",
            "${data.precipitation} cm",
            "${data.windDirection} ${data.windSpeed}",
            "${data.humidity}%"
        ),
        dayparts = data.dayparts?.map {
            // Creates one DayPart per entry, in source order, with a degree sign added; for
            // example, a temperature of 12 gives "12°".
            DayPart(
                label = getDayPartName(it.title.orEmpty()),
                icon = weatherIcon(it.icon.orEmpty()),
                temperature = "${it.temperature}°"
            )
        } ?: listOf()
    )
}
