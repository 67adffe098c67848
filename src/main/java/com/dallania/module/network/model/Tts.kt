/*
 * Article component of type TTS with three required, non-null strings.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class Tts(
    val publicationId:String,
    val shareUrl: String,
    val imageUrl: String
) : ArticleComponent(BlockType.TTS)
