/*
 * Models a breaking-news teaser block read from JSON, whose fields may all be null. The safe
 * properties give non-null fallbacks that are computed once at construction. Teaser loading is
 * handed off to a DossierTeaser built from the same data.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreakingNewsTeaser(
    @Json(name = "primaryArticle") val primaryArticle: ArticleItem? = ArticleItem.createDefault(),
    @Json(name = "articleList") val articleList: List<ArticleItem>? = emptyList(),
    @Json(name = "dossierId") val dossierId: String?,
    @Json(name = "title") val title: String?
) : TeaserBlock(TeaserLayoutType.BREAKING_NEWS), TeaserProvider {

    val safeArticleList: List<ArticleItem> = articleList ?: emptyList()
    val safePrimaryArticle: ArticleItem = primaryArticle ?: ArticleItem.createDefault()
    val safeDossierId: String = dossierId ?: ""

    private val safeTitle: String = title ?: ""

    override fun loadTeasers(position: Int): List<TeaserInfo> {
        // Builds a new DossierTeaser on every call, so nothing is cached between calls.
        return toDossierTeaser().loadTeasers(position)
    }

    override fun toString(): String =
        "BreakingNewsTeaser(primary=$primaryArticle, list=$articleList, dossierId=$dossierId, dossierTitle=$title)"

    fun toDossierTeaser(): DossierTeaser =
        DossierTeaser(primaryArticle, articleList, dossierId, safeTitle)
}
