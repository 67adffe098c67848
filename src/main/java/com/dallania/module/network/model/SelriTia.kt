/*
 * A live-blog article block typed LIVE_BLOG, with status, moments, several URLs and two script
 * lists, each nullable so any may be missing.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelriTia(
    val id: String?,
    val type: String?,
    val status: String?,
    val moments: List<Moment>?,
    val partialResult: Boolean?,
    val selfUrl: String?,
    val loadMoreUrl: String?,
    val highlightsUrl: String?,
    val updatesUrl: String?,
    val highlightsScripts: List<String>?,
    val lineupScripts: List<String>?,
) : ArticleComponent(BlockType.LIVE_BLOG)
