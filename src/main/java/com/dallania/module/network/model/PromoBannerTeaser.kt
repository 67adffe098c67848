/*
 * Promo banner block decoded from JSON whose article items become tracking TeaserInfo entries.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoBannerTeaser(
    val title: String?,
    val theme: String?,
    val action: PromoBannerAction?,
    val items: List<ArticleItem>?
) : TeaserBlock(TeaserLayoutType.PROMO_BANNER), TeaserProvider {

    /**
     * Positions are 1-based strings: with sectionPosition 2 and three items, every entry gets
     * listPosition "3" and teaserPositions "1", "2", "3". Null items give an empty list, and
     * recoId is null when there is no first tracking event.
     */
    override fun loadTeasers(sectionPosition: Int): List<TeaserInfo> {
        return items?.mapIndexed { index, item ->
            TeaserInfo(
                type = TeaserInfo.articleTeaserType(item),
                list = type.value,
                listPosition = (sectionPosition + 1).toString(),
                contentId = item.id,
                teaserPosition = (index + 1).toString(),
                recoId = item.trackingEvents?.firstOrNull()?.value?.reco_id
            )
        } ?: listOf()
    }
}
