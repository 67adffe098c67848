/*
 * Holds one live-blog moment as an ArticleComponent of action type LIVE_BLOG, with nullable fields
 * and a nested list of further components.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Moment(
    val dateTime: String?,
    val dateTimeFormatted: String?,
    val gameTime: String?,
    val hidden: Boolean?,
    val highlight: Boolean?,
    val liveComponents: List<ArticleComponent>?,
    val title: String?,
    val type: String?,
    val summary: String?,
) : ArticleComponent(actionType = BlockType.LIVE_BLOG)
