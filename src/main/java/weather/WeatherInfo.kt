package weather

import androidx.annotation.DrawableRes

/**
 * What the toolbar shows of the weather: an icon and the forecast temperature.
 */
data class WeatherInfo(
    @DrawableRes val icon: Int,
    val forecast: Forecast,
) {
    data class Forecast(val temperature: String)
}
