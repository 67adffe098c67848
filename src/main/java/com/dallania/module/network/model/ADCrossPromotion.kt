/*
 * Cross-promotion ad model, a CrossPromotionBasic tagged FeedContentType.AD, read and written by a
 * generated Moshi adapter.
 */
package com.dallania.module.network.model

import app.feed.model.FeedContentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ADCrossPromotion(
    val pos: String,
    val componentType: String,
    val config: Map<String, Any>,
) : CrossPromotionBasic(FeedContentType.AD)
