/*
 * A recommendations block with an optional title and subtitle. It is tagged
 * TeaserLayoutType.RECOMMENDATIONS for TeaserBlock, and both properties default to null.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationBlockTeaser(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
) : TeaserBlock(TeaserLayoutType.RECOMMENDATIONS) {
}
