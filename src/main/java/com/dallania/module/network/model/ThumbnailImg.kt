/*
 * Holds an optional image base URL read from JSON "base_url".
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThumbnailImg(
    @Json(name = "base_url") val baseUrl: String? = null
)
