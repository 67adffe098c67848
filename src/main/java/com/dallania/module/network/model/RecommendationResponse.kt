/*
 * Holds the cross-promotion list read from JSON. It defaults to an empty list when built without
 * that value.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationResponse(
    @Json(name = "crossPromotion")
    private val crossPromotion: List<CrossPromotionBasic>? = ArrayList()
) {
    fun getCrossPromotion(): List<CrossPromotionBasic>? {
        return crossPromotion
    }
}
