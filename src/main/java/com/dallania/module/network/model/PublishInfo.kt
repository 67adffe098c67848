/*
 * Article block of author and date texts, tagged PUBLISH_INFO; all four fields are nullable
 * strings.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublishInfo(
    val author: String?,
    val publishingDate: String?,
    val lastUpdateText: String?,
    val lastUpdateDate: String?
) : ArticleComponent(BlockType.PUBLISH_INFO)
