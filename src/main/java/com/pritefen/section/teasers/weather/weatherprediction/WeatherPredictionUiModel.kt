/*
 * Groups a clickout string with a list of Day entries, and both properties can be reassigned.
 */
package com.pritefen.section.teasers.weather.weatherprediction

import androidx.annotation.Keep

@Keep
data class WeatherPredictionUiModel(var clickout: String, var days: List<Day>)
