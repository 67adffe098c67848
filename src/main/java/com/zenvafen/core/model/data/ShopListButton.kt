/*
 * Button text and link for a shop list, both defaulting to empty.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShopListButton(
    val text: String = "",
    val url: String = "",
)
