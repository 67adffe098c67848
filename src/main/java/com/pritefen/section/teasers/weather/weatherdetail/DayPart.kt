/*
 * Holds one part of a day as display text, an icon number and temperature text.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

@Keep
data class DayPart(var label: String, var icon: Int, var temperature: String)
