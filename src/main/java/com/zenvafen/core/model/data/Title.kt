/*
 * Holds a single nullable text value, mapped to JSON by a generated Moshi adapter.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    val text: String?
)
