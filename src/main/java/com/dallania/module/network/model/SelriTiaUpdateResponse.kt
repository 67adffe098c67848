/*
 * Response holding the required "updates" flag decoded from JSON.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelriTiaUpdateResponse(
  @Json(name = "updates")
  val updates: Boolean
)
