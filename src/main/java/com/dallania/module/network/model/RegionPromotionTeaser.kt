/*
 * Describes a promotion teaser block that joins a carousel of articles with a separately supplied
 * list of region articles, and flattens both into TeaserInfo tracking entries. The four
 * constructor fields come from JSON. The region list and carousel index are mutable state set
 * afterwards through setters, and loadTeasers reads both, so they should be set before it runs.
 * Equality, hashing and toString use only the four constructor fields, so two teasers that differ
 * only in region list or carousel index compare equal.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Button
import com.zenvafen.core.model.data.Title
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegionPromotionTeaser(
    private val subType: String?,
    private val carouselArticleList: List<ArticleItem>?,
    private val title: Title?,
    private val button: Button?,
) : TeaserBlock(TeaserLayoutType.WORLD_PROMOTION_BLOCK), TeaserProvider {
    companion object {
        /**
         * Uses empty strings for the subtype, title and button and an empty carousel; the region
         * list and carousel index keep their field defaults.
         */
        fun createEmpty(): RegionPromotionTeaser = RegionPromotionTeaser(
                subType = "",
                carouselArticleList = emptyList(),
                title = Title(""),
                button = Button("")
            )
    }

    /**
     * Position of the carousel item already shown; loadTeasers skips every item up to and
     * including it.
     */
    private var worldCarouselIndex: Int = 0
    private var regionArticleList: List<ArticleItem> = emptyList()

    /**
     * Each entry reports the block position one-based (position + 1) and takes its reco_id from
     * the article's first tracking event, or null if there is none.
     */
    override fun loadTeasers(position: Int): List<TeaserInfo> {
        val teaserList = mutableListOf<TeaserInfo>()

        // drop(worldCarouselIndex + 1) skips the first index + 1 items; with index 0 on [a, b, c]
        // it leaves b and c, numbered "1" and "2". A null carousel adds no entries.
        carouselArticleList
            ?.drop(worldCarouselIndex + 1)
            ?.mapIndexed { index, teaserPromotionArticle ->
                TeaserInfo(
                    TeaserInfo.articleTeaserType(teaserPromotionArticle),
                    type.value,
                    position.plus(1).toString(),
                    teaserPromotionArticle.id,
                    index.plus(1).toString(),
                    teaserPromotionArticle.trackingEvents
                        ?.firstOrNull()
                        ?.value
                        ?.reco_id
                )
            }
            ?.let {
                teaserList.addAll(it)
                // append teaser articles
            }
        // Region items are numbered after the carousel teasers; e.g. after 3 carousel teasers they get
        // "4", "5" and so on, and with no carousel they start at "1".
        regionArticleList.mapIndexed { index, teaserPromotionArticle ->
            TeaserInfo(
                TeaserInfo.articleTeaserType(teaserPromotionArticle),
                type.value,
                position.plus(1).toString(),
                teaserPromotionArticle.id,
                index.plus(teaserList.size + 1).toString(),
                teaserPromotionArticle.trackingEvents
                    ?.firstOrNull()
                    ?.value
                    ?.reco_id
            )
        }.let {
            teaserList.addAll(it)
            // append teaser articles
        }
        return teaserList
    }

    fun getButton(): Button? {
        return button
    }

    fun getCarouselArticleList(): List<ArticleItem>? {
        return carouselArticleList
    }

    fun getRegionArticleList(): List<ArticleItem> {
        return regionArticleList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionPromotionTeaser) return false

        if (subType != other.subType) return false
        if (carouselArticleList != other.carouselArticleList) return false
        if (title != other.title) return false
        if (button != other.button) return false

        return true
    }

    fun getSubType(): String? {
        return subType
    }

    fun getTitle(): Title? {
        return title
    }

    fun getWorldCarouselIndex(): Int {
        return worldCarouselIndex
    }

    /**
     * Combines the same four fields that equals compares, with a null field counting as 0, so
     * teasers that are equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = subType?.hashCode() ?: 0
        result = 31 * result + (carouselArticleList?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    fun setRegionArticleList(list: List<ArticleItem>) {
        regionArticleList = list
    }

    /**
     * The value should be at least -1, because drop throws when given a negative count; -1 keeps
     * the whole carousel.
     */
    fun setWorldCarouselIndex(index: Int) {
        worldCarouselIndex = index
    }

    override fun toString(): String {
        return "RegionPromotionTeaser(subType=$subType, carouselArticleList=$carouselArticleList, title=$title, button=$button)"
    }
}
