/*
 * Carries an optional list of article items for a sections recommendation tagged with the ARTICLES
 * source type.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.FeedSourceType

@JsonClass(generateAdapter = true)
data class ArticlesSectionsRecommendation(
  @Json(name = "articleList") val articleList: List<ArticleItem>? = arrayListOf(),
) : SectionsRecommendationBasic(FeedSourceType.ARTICLES)
