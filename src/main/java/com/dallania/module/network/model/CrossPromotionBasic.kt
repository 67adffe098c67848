/*
 * Open JSON model carrying a required FeedContentType under the key "type", which other models can
 * extend.
 */
package com.dallania.module.network.model

import app.feed.model.FeedContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class CrossPromotionBasic(
        @Json(name = "type") val type: FeedContentType
)
