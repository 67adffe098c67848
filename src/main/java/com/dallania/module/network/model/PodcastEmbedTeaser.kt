/*
 * A podcast-embed teaser block that holds two optional strings and uses value equality over just
 * those two fields.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
class PodcastEmbedTeaser(
  val mcId: String?,
  val variant: String?
) : TeaserBlock(TeaserLayoutType.PODCAST_EMBED) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PodcastEmbedTeaser) return false

    if (mcId != other.mcId) return false
    if (variant != other.variant) return false

    return true
  }

  /**
   * A null field contributes 0, so a teaser with both fields null hashes to 0.
   */
  override fun hashCode(): Int {
    var result = mcId?.hashCode() ?: 0
    result = 31 * result + (variant?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "PodcastEmbedTeaser(mcId=$mcId, variant=$variant)"
}
