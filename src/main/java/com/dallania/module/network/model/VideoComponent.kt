/*
 * Article component holding one video's data, with BlockType.VIDEO_PRODUCTION as its action type.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.VideoData
import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class VideoComponent(
    val video: VideoData
) : ArticleComponent(actionType = BlockType.VIDEO_PRODUCTION)
