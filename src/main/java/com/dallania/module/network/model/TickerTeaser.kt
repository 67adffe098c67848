/*
 * Ticker teaser block holding articles and an action, both defaulting when absent, tagged with the
 * TICKER layout type.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class TickerTeaser(
    val articleList: List<ArticleItem> = listOf(),
    val action: TickerAction = TickerAction()
) : TeaserBlock(TeaserLayoutType.TICKER)
