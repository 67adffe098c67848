/*
 * Wraps a list of ADTeaser ads as a TeaserBlock of layout ADVERTISEMENTPACK.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisementPack(
    @Json(name="ads") val _ads: List<ADTeaser>? = emptyList()
): TeaserBlock(TeaserLayoutType.ADVERTISEMENTPACK) {
    /**
     * Fixed at construction, so a JSON null for ads still yields an empty list here.
     */
    val safeAds: List<ADTeaser> = _ads ?: emptyList()

    override fun toString(): String {
        return "AdvertisementPack(" +
            "_ads=$_ads)"
    }
}
