/*
 * Holds a paid article detail payload: a component list defaulting to empty, optional
 * tracking-event maps and an optional reduced flag.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetailPaidResponse(
    @Json(name = "articleComponents") val articleComponents: List<ArticleComponent> = listOf(),
    @Json(name = "trackingEvents") val trackingEvents: List<Map<String, Any?>>? = null,
    @Json(name = "reduced") val reduced: Boolean? = null
)
