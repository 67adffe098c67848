/*
 * Converts a network WeatherPredictionTeaser into the WeatherPredictionUiModel that
 * WeatherPrediction draws; map is the only public entry point.
 */
package app.weather

import com.dallania.module.network.model.WeatherPredictionTeaser
import com.pritefen.section.teasers.weather.weatherprediction.Day
import com.pritefen.section.teasers.weather.weatherprediction.WeatherPredictionUiModel
import app.util.DateFormatter

class WeatherPredictionMapper(
    private val timestampFormatter: DateFormatter = DateFormatter(),
): BaseWeatherDetailMapper() {

    private fun buildUiModel(data: WeatherPredictionTeaser):
            WeatherPredictionUiModel =
        WeatherPredictionUiModel(
            clickout = data.clickout.orEmpty(),
            days = data.days?.map {
                Day(date = formatTimestamp(it.date.orEmpty()),
                    minimum = "${it.minimum}°",
                    maximum = "${it.maximum}°",
                    icon = weatherIcon(it.icon.orEmpty()),
                    wind = it.windDirection + it.windSpeed,
                )
            } ?: emptyList(),
        )

    /**
     * The formatter is a constructor parameter, so callers can pass their own instead of the
     * default.
     */
    private fun formatTimestamp(timestamp: String) =
        timestampFormatter.formatShortDate(timestamp)

    fun map(data: WeatherPredictionTeaser) = buildUiModel(data)
}
