/*
 * Holds one article's parsed payload: body components, headings, content flags, tracking events,
 * share and comment settings, three ad slots, cross promotions and push categories. Each @Json
 * annotation maps a property to its JSON key, so property names may differ from keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default. Components and crossPromotion start as empty lists, share and
 * comments as new instances, and the rest as null. crossPromotion is a var, so it can be
 * reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetail(
        @Json(name = "components") val componentsList: List<ArticleComponent> = emptyList(),
        @Json(name = "title") val title: String? = null,
        @Json(name = "label") val label: String? = null,
        @Json(name = "contentUrl") val contentUrl: String? = null,
        @Json(name = "sectionTitle") val sectionTitle: String? = null,
        @Json(name = "premiumContent") val premiumContent: Boolean? = null,
        @Json(name = "restrictedContent") val restrictedContent: Boolean? = null,
        @Json(name = "paidContent") val paidContent: Boolean? = null,
        @Json(name = "evtavio") val evtavio: Boolean? = null,
        @Json(name = "trackingEvents") val trackingEvents: List<Map<String, Any?>>? = null,
        @Json(name = "share") val share: Share? = Share(),
        @Json(name = "comments") val comments: Comments? = Comments(),
        @Json(name = "middleAd") val middleAd: AD? = null,
        @Json(name = "bottomAd") val bottomAd: AD? = null,
        @Json(name = "recommendationAd") val recommendationAd: AD? = null,
        @Json(name = "crossPromotion") var crossPromotion: List<CrossPromotionBasic> = ArrayList(),
        @Json(name = "pushCategories") val pushCategories: NotificationSuggestion? = null
)
