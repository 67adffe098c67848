/*
 * Models a compact feed teaser that holds one optional article and registers itself as a COMPACT
 * TeaserBlock that can report tracking data through TeaserProvider. Moshi builds it from JSON, and
 * loadTeasers then turns the article into a single TeaserInfo.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompactTeaser(
    @Json(name = "article") val article: ArticleItem?
) : TeaserBlock(TeaserLayoutType.COMPACT), TeaserProvider {

    /**
     * A null article becomes ArticleItem.createDefault(), so loadTeasers always returns exactly one entry
     * and never sees a null article.
     */
    val safeArticle: ArticleItem = article ?: ArticleItem.createDefault()

    /**
     * Converts the zero-based index into a one-based string position, so index 0 gives "1". recoId
     * is taken from the first tracking event only and is null when there are no events.
     */
    override fun loadTeasers(index: Int): List<TeaserInfo> {
        return safeArticle.let {
            listOf(
                TeaserInfo(
                    type = TeaserInfo.articleTeaserType(it),
                    list = type.value,
                    listPosition = (index + 1).toString(),
                    contentId = safeArticle.id,
                    "1",
                    recoId = safeArticle.trackingEvents?.firstOrNull()?.value?.reco_id,
                )
            )
        }
    }
}
