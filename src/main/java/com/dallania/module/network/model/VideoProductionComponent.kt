/*
 * Holds a video production article component's four optional strings, tagged as a VIDEO_PRODUCTION
 * block through its ArticleComponent parent.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class VideoProductionComponent(
    val productionId: String?,
    val playerOptions: String?,
    val type: String?,
    val html: String?
) : ArticleComponent(actionType = BlockType.VIDEO_PRODUCTION)
