/*
 * Describes one teaser item with image, target link, title and duration, all optional and null by
 * default.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PlayTeaserItems(
    val imageUrl: String? = null,
    val targetUrl: String? = null,
    val title: String? = null,
    val duration: Int? = null
)
