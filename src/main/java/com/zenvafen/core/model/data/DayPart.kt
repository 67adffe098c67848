/*
 * Three nullable strings with no defaults, marked for a generated Moshi adapter.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayPart(
  val title: String?,
  val icon: String?,
  val temperature: String?
)
