/*
 * Local news teaser block decoded from JSON that also reports tracking info for its teasers.
 * loadTeasers lists the primary article first when it has a usable id, then each entry of
 * articles. All of them are tagged with this block's position and numbered from 1.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocalNewsTeaser(
    val title: String?,
    val subtitle: String?,
    val region: String?,
    @Json(name = "primaryArticle")
    val primaryArticle: ArticleItem? = ArticleItem.createDefault(),
    val articles: List<ArticleItem>? = emptyList(),
    val relatedArticles: List<ArticleItem>? = emptyList(),
) : TeaserBlock(TeaserLayoutType.LOCAL_NEWS), TeaserProvider {

    /**
     * Falls back to the default article when JSON sets primaryArticle to null.
     */
    val resolvedPrimaryArticle = primaryArticle ?: ArticleItem.createDefault()
    /**
     * blockIndex is zero-based, so block 0 yields listPosition "1".
     */
    override fun loadTeasers(blockIndex: Int): List<TeaserInfo> {
        val result = mutableListOf<TeaserInfo>()

        resolvedPrimaryArticle.id?.let { id ->
            if (id.isNotBlank()) {
                result += TeaserInfo(
                    contentId = id,
                    type = TeaserInfo.articleTeaserType(resolvedPrimaryArticle),
                    list = type.value,
                    listPosition = "${blockIndex + 1}",
                    teaserPosition = "1",
                    recoId = resolvedPrimaryArticle.trackingEvents?.firstOrNull()?.value?.reco_id,
                )
            }
        }

        val nestedArticles = mutableListOf<TeaserInfo>()
        // result.size stays at 0 or 1 during this loop. With a primary article and two articles
        // the positions are 1, 2 and 3; without it they are 1 and 2.
        articles?.forEachIndexed { i, article ->
            nestedArticles +=
                TeaserInfo(
                    contentId = article.id,
                    type = TeaserInfo.articleTeaserType(article),
                    list = type.value,
                    listPosition = "${blockIndex + 1}",
                    teaserPosition = "${i + result.size + 1}",
                    recoId = article.trackingEvents?.firstOrNull()?.value?.reco_id,
                )
        }

        result.addAll(nestedArticles)

        return result
    }
}
