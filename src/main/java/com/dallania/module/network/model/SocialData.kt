/*
 * Holds an optional path string that defaults to null when it is absent.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialData(
  val path: String? = null
)
