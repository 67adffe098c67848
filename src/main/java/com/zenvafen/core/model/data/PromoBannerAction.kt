/*
 * Holds a banner action's text and url, either possibly null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoBannerAction(
    val text:String?,
    val url:String?
)
