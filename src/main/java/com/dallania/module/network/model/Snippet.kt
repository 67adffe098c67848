/*
 * Article block of type SNIPPET holding optional HTML, link and identifier strings; the two flags
 * compare subType against fixed values.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class Snippet(
  val html: String?,

  val subType: String?,

  val url: String?,

  val mcId: String?,

  val programSlug: String?,

  val slug: String?
) : ArticleComponent(BlockType.SNIPPET) {
  val isPodcast: Boolean
    get() = subType == "podcast"

  val isPlaylist: Boolean
    get() = subType == "playlist"
}
