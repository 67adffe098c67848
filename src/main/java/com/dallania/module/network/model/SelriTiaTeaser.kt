/*
 * Teaser block pairing a required article with optional pictures and moments, decoded from JSON by
 * SelriTiaTeaserJsonAdapter.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelriTiaTeaser(
  val article: ArticleItem,
  val pictures: List<Picture>?,
  val moments: List<Moment>?
) : TeaserBlock(TeaserLayoutType.SELRITIA)
