/*
 * Holds the headline weather for a location: description, temperature, max/min, icon and clickout
 * text.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

@Keep
data class Summary(var location: String, var description: String, var temperature: String, var  maxMin: String, var icon: Int, var clickout: String)
