/*
 * Article block holding one nullable question text, tagged QUESTION.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    val text: String?
) : ArticleComponent(BlockType.QUESTION)
