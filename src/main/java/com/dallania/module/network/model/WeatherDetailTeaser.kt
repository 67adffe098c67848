/*
 * Holds one weather teaser's data: eighteen nullable strings, a nullable Boolean warning flag and
 * an optional list of DayPart entries, with the TeaserBlock parent marking it with the
 * WEATHER_DETAIL layout. Readings such as temperature and windSpeed are kept as strings, so any
 * numeric parsing is left to whoever reads them.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.DayPart
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class WeatherDetailTeaser(
    val clickout: String?,
    val validDateTime: String?,
    val temperature: String?,
    val minimum: String?,
    val maximum: String?,
    val icon: String?,
    val location: String?,
    val warning: Boolean?,
    val color: String?,
    val description: String?,
    val forecast: String?,
    val sunRise: String?,
    val sunSet: String?,
    val precipitationChance: String?,
    val precipitation: String?,
    val windDirection: String?,
    val windSpeed: String?,
    val windGust: String?,
    val humidity: String?,
    val dayparts: List<DayPart>?
) : TeaserBlock(type = TeaserLayoutType.WEATHER_DETAIL)
