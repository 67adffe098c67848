/*
 * Article block of type SPOTIFY carrying a required embed URL.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class Spotify(
  val embedUrl: String
) : ArticleComponent(BlockType.SPOTIFY)
