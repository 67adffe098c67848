/*
 * Models a two-article feed block and turns each listed article into a tracking teaser record.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider

@JsonClass(generateAdapter = true)
data class DuoTeaser(
   @Json(name = "articleList") val _articleList: List<ArticleItem>?
) : TeaserBlock(TeaserLayoutType.DUO), TeaserProvider {

   val articles: List<ArticleItem>
      get() = _articleList ?: listOf()

   override fun loadTeasers(position: Int): List<TeaserInfo> {
      // Slots are numbered from "1" in list order with no cap, and all share block position + 1. A
      // null list gives no teasers.
      return articles.mapIndexed { i, article ->
         TeaserInfo(
            TeaserInfo.articleTeaserType(article),
            type.value,
            (position + 1).toString(),
            article.id,
            (i + 1).toString(),
            article.trackingEvents?.firstOrNull()?.value?.reco_id
         )
      }
   }
}
