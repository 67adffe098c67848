package weather

/**
 * The weather lookup's result: the location the weather is asked for.
 */
data class WeatherData(
    val location: GeoLocation,
) {
    val geoLocation: GeoLocation get() = location
}
