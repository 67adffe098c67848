/*
 * Carries one forecast day: date, minimum, maximum and wind as text, plus an integer icon.
 */
package com.pritefen.section.teasers.weather.weatherprediction

import androidx.annotation.Keep

@Keep
data class Day(val date: String, val minimum: String, val maximum: String, val icon: Int, val wind: String)
