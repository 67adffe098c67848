/*
 * A recap block holding articles, titles and an action. It passes TeaserLayoutType.RECAP to
 * TeaserBlock, and every property has a default.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class RecapTeaser(
    val articleList: List<ArticleItem> = emptyList(),
    val title: String? = null,
    val subtitle: String? = null,
    val action: RecapAction = RecapAction()
) : TeaserBlock(TeaserLayoutType.RECAP)
