/*
 * Article rating block tagged RATING; title and rating are non-nullable, while text and url may be
 * null.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rating(
    val title: String,
    val text: String?,
    val url: String?,
    val rating: Int
) : ArticleComponent(BlockType.RATING)
