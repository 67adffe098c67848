/*
 * Holds nine nullable properties that GameJsonAdapter reads from JSON; @Json maps the snake_case
 * keys, and every property defaults to null, so any key may be absent.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Game(
    val subtitle: String? = null,
    @Json(name = "thumbnail_img")
    val thumbnailImg: ThumbnailImg? = null,
    @Json(name = "poster_img")
    val posterImg: PosterImg? = null,
    val title: String? = null,
    val type: String? = null,
    val genre: Genre? = null,
    val id: Int? = null,
    val description: String? = null,
    @Json(name = "social_data")
    val socialData: SocialData? = null
)
