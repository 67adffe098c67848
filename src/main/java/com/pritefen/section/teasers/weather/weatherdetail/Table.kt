/*
 * Groups detail values as preformatted strings: sun rise/set, precipitation chance and amount,
 * wind, humidity.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

@Keep
data class Table(var sunRiseSunSet: String, var precipitationChance: String, var precipitation: String, var wind: String, var humidity: String)
