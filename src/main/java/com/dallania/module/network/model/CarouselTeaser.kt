/*
 * Models a carousel teaser block whose article list comes from JSON, along with a mutable
 * carouselIndex that is set after construction. loadTeasers turns the articles after that index
 * into TeaserInfo entries.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarouselTeaser(
    @Json(name = "articleList") val articleList: List<ArticleItem> = emptyList()
) : TeaserBlock(TeaserLayoutType.CAROUSEL), TeaserProvider {
    @Json(name = "carouselIndex")
    var carouselIndex: Int = 0

    override fun loadTeasers(position: Int): List<TeaserInfo> {
        // Skips the first carouselIndex+1 articles and numbers the rest from 1. For example, five
        // articles with carouselIndex 1 give three entries numbered "1" to "3". A value below -1
        // makes drop throw.
        return articleList.drop(carouselIndex+1).mapIndexed { index, item ->
            TeaserInfo(
                TeaserInfo.articleTeaserType(item),
                type.value,
                (position + 1).toString(),
                item.id,
                (index + 1).toString(),
                recoId = item.trackingEvents?.firstOrNull()?.value?.reco_id
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselTeaser) return false

        if (articleList != other.articleList) return false

        return true
    }

    override fun hashCode(): Int {
        return articleList.hashCode()
    }

    override fun toString(): String {
        return "CarouselTeaser(articleList=$articleList)"
    }


}
