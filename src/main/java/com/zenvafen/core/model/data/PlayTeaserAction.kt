/*
 * Holds the colors, text and URL of a teaser action, each defaulting to null when absent.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PlayTeaserAction(
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val text: String? = null,
    val url: String? = null
)
