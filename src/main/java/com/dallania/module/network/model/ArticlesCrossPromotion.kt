/*
 * Carries a list of article items for a cross promotion, which the superclass tags with the
 * ARTICLES feed content type.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass
import app.feed.model.FeedContentType

@JsonClass(generateAdapter = true)
class ArticlesCrossPromotion(
  val articleList: List<ArticleItem> = arrayListOf(),
) : CrossPromotionBasic(FeedContentType.ARTICLES) {
    /**
     * Equality and the hash use only articleList, so two instances with equal lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticlesCrossPromotion) return false

        if (articleList != other.articleList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = articleList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArticlesCrossPromotion(articleList=$articleList)"
    }
}
