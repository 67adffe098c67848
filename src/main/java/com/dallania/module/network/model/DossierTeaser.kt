/*
 * Models a feed dossier block of one primary article and a list of further articles, and turns it
 * into tracking teaser records. The accessors replace null fields with defaults, and loadTeasers
 * emits the primary before at most previewCount listed articles.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider

@JsonClass(generateAdapter = true)
data class DossierTeaser(
   @Json(name = "primaryArticle") val primary: ArticleItem? = ArticleItem.createDefault(),
   @Json(name = "articleList") val list: List<ArticleItem>? = listOf(),
   @Json(name = "id") val dossierId: String?,
   @Json(name = "title") val dossierTitle: String?
) : TeaserBlock(TeaserLayoutType.DOSSIER), TeaserProvider {

   val visibleArticles: List<ArticleItem>
      get() = list ?: listOf()

   /**
    * Evaluated once at construction, unlike the getters, so a null primary becomes
    * ArticleItem.createDefault() here.
    */
   val primaryArticleOrDefault: ArticleItem = primary ?: ArticleItem.createDefault()

   val dossierTitleOrEmpty: String
      get() = dossierTitle ?: ""

   val dossierIdOrEmpty: String
      get() = dossierId ?: ""

   override fun loadTeasers(position: Int): List<TeaserInfo> {
      val teasers = arrayListOf<TeaserInfo>()
      with(primaryArticleOrDefault) {
         // A primary without an id adds no teaser, so the listed slots then start at "1" instead
         // of "2".
         if (!this.id.isNullOrBlank()) {
            teasers.add(
               TeaserInfo(
                  TeaserInfo.articleTeaserType(this),
                  type.value,
                  (position + 1).toString(),
                  this.id,
                  "1",
                  trackingEvents?.firstOrNull()?.value?.reco_id
               )
            )
         }
      }

      // positions of the listed articles continue after the primary teaser
      val articles = visibleArticles.take(previewCount)
         .mapIndexed { i, article ->
            TeaserInfo(
               TeaserInfo.articleTeaserType(article),
               type.value,
               (position + 1).toString(),
               article.id,
               (i + 1 + teasers.count()).toString(),
               article.trackingEvents?.firstOrNull()?.value?.reco_id
            )
         }
      // teasers.count() is read inside the map, before this add, so it is the same for every
      // listed article. For example, at position 0 with an identified primary and five listed
      // articles, the primary is slot "1" and three articles follow as "2" to "4", all in block
      // "1".
      teasers.addAll(articles)

      return teasers
   }

   val previewCount = 3
}
