/*
 * Article component of type LIVEFEED_MATCHSUMMARY carrying one optional match summary teaser
 * decoded from JSON.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveFeedMatchSummaryComponent(
    val matchSummary: GameTeaserItem?
) : ArticleComponent(BlockType.LIVEFEED_MATCHSUMMARY)
