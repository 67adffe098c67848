package model

typealias GeoLocation = weather.GeoLocation
