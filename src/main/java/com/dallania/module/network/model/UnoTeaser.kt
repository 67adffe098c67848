/*
 * Holds one possibly missing article and turns it into exactly one TeaserInfo entry for the UNO
 * layout.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider

@JsonClass(generateAdapter = true)
data class UnoTeaser(
    @Json(name = "article")
    val article: ArticleItem?,
) : TeaserBlock(type = TeaserLayoutType.UNO), TeaserProvider {

    // Falls back to an empty article when none was delivered
    val nonNullArticle: ArticleItem = article ?: ArticleItem.createDefault()

    /**
     * Index 0 becomes "1"; the last argument is the first tracking event's reco_id, or null if
     * there is none.
     */
    override fun loadTeasers(index: Int): List<TeaserInfo> {
        return listOf(
            TeaserInfo(
                TeaserInfo.articleTeaserType(nonNullArticle),
                type.value,
                (index + 1).toString(),
                nonNullArticle.id,
                "1",
                nonNullArticle.trackingEvents?.firstOrNull()?.value?.reco_id,
            )
        )
    }
}
