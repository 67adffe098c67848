package ko

typealias GeoLocation = weather.GeoLocation
