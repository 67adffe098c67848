/*
 * Moshi-parsed recommendations; a missing key yields an empty list, but an explicit JSON null
 * gives null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionRecommendationResponse(
    @Json(name = "recommendations") val recommendations: List<SectionsRecommendationBasic>? = arrayListOf(),
)
