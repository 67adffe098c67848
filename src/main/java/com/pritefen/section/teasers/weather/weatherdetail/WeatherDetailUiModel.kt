/*
 * Combines a Summary, forecast text, a Table and a DayPart list into one model, kept through code
 * shrinking by @Keep.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

@Keep
data class WeatherDetailUiModel(var summary: Summary,
                                var forecast: String, var table: Table, var dayparts: List<DayPart>)
