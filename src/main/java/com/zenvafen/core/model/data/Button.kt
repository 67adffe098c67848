/*
 * Holds one optional text value that defaults to null, with a Moshi adapter generated for it.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
  val text: String? = null
)
