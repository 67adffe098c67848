package weather

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import weatherdata.WeatherDataSource

/**
 * Gives weather data for each location the device reports in a supported country.
 */
class WeatherService(private val weatherDataSource: WeatherDataSource) {

    fun getWeather(context: Context): Flow<WeatherData> =
        weatherDataSource.getLocation(context)
            .filterNotNull()
            .map { location -> WeatherData(location) }
}
