package app.weather

import androidx.annotation.DrawableRes
import com.mecom.bd.nl.R
import java.util.Locale

/**
 * Shared by the weather mappers: turns the icon name a weather teaser carries into the drawable
 * shown for it. The name is matched on the words it contains (English or Dutch), so "light rain",
 * "regen" and "rain_showers" all give the rain icon; an unknown or empty name gives the cloud icon.
 */
open class BaseWeatherDetailMapper {

    @DrawableRes
    fun weatherIcon(icon: String): Int {
        val name = icon.lowercase(Locale.ROOT)
        return when {
            name.containsAny("thunder", "storm", "onweer") -> R.drawable.weather_icon_thunder
            name.containsAny("snow", "sleet", "hail", "sneeuw", "hagel", "ijzel") -> R.drawable.weather_icon_snow
            name.containsAny("rain", "shower", "drizzle", "regen", "bui", "motregen") -> R.drawable.weather_icon_rain
            name.containsAny("fog", "mist", "haze", "nevel") -> R.drawable.weather_icon_fog
            name.containsAny("sun", "clear", "zon", "helder") -> R.drawable.weather_icon_sun
            else -> R.drawable.weather_icon_cloud
        }
    }

    private fun String.containsAny(vararg words: String) = words.any { contains(it) }
}
