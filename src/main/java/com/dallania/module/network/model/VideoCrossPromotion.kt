/*
 * Video cross-promotion holding a mutable article list, empty by default when the constructor gets
 * none.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass
import app.feed.model.FeedContentType

@JsonClass(generateAdapter = true)
data class VideoCrossPromotion(
    val articleList: MutableList<ArticleItem> = mutableListOf()
) : CrossPromotionBasic(FeedContentType.VIDEO)
