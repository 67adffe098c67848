/*
 * Holds a weather prediction teaser, an optional clickout and an optional list of Day entries,
 * laid out as WEATHER_PREDICTION.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Day
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class WeatherPredictionTeaser(
    val clickout: String?,
    val days: List<Day>?
) : TeaserBlock(type = TeaserLayoutType.WEATHER_PREDICTION)
