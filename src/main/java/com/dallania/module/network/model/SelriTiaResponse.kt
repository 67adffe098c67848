package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "live" maps to selriTia. A missing or null key gives a null selriTia.
 */
@JsonClass(generateAdapter = true)
data class SelriTiaResponse(
  @Json(name = "live")
    val selriTia: SelriTia?
)
