/*
 * Models a teaser block of type MINI_CAROUSEL with an optional header, a lead article and an
 * article list, and converts it to a PeldeRioTeaser.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Header
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MiniCarouselTeaser(
    val header: Header? = null,
    val primaryArticle: ArticleItem? = null,
    val articleList: List<ArticleItem>? = emptyList(),
) : TeaserBlock(type = TeaserLayoutType.MINI_CAROUSEL) {
    /**
     * A null articleList, which arises when the JSON holds an explicit null rather than omitting
     * the key, becomes an empty list here.
     */
    fun toPeldeRioTeaser():PeldeRioTeaser{
        return PeldeRioTeaser (
            header = header,
            primaryArticle = primaryArticle,
            articleList = articleList ?: emptyList(),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiniCarouselTeaser) return false

        if (header != other.header) return false
        if (primaryArticle != other.primaryArticle) return false
        if (articleList != other.articleList) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, counting null as 0, so equal teasers
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = header?.hashCode() ?: 0
        result = 31 * result + (primaryArticle?.hashCode() ?: 0)
        result = 31 * result + (articleList?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "MiniCarouselTeaser(header=$header, primaryArticle=$primaryArticle, articleList=$articleList)"
    }
}
