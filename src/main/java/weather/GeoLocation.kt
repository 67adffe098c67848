package weather

/**
 * Where the device is: the place name, the first four postal characters, the country code and the
 * coordinates (see app.location.LocationService).
 */
data class GeoLocation(
    val name: String,
    val postalCode: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double,
) {
    val lat: Double get() = latitude
    val long: Double get() = longitude
}
