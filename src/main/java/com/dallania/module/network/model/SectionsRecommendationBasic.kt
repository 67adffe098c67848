/*
 * Open base type carrying a feed source type read from JSON key type.
 */
package com.dallania.module.network.model

import app.feed.model.FeedSourceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SectionsRecommendationBasic(@Json(name = "type") val type: FeedSourceType)
