/*
 * Article component of type ANSWER carrying an optional text.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Answer(
    val text: String?
): ArticleComponent(BlockType.ANSWER)
