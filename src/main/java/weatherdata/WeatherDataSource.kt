package weatherdata

import android.content.Context
import app.location.LocationService
import kotlinx.coroutines.flow.Flow
import weather.GeoLocation

/**
 * Reads the device location the weather is looked up for; null while it is unknown or outside the
 * supported countries.
 */
class WeatherDataSource(private val locationService: LocationService = LocationService()) {

    fun getLocation(context: Context): Flow<GeoLocation?> = locationService.getAddressFlow(context)
}
