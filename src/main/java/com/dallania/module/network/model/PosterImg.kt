/*
 * An image holder whose base_url key maps to baseUrl, which stays null when the key is absent.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosterImg(
  @Json(name = "base_url") val baseUrl: String? = null
)
