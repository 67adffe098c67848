/*
 * Six nullable strings for a day with no defaults, read and written by the generated
 * DayJsonAdapter.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Day(
  val date: String?,
  val minimum: String?,
  val maximum: String?,
  val icon: String?,
  val windDirection: String?,
  val windSpeed: String?
)
