/*
 * Article block pairing a quote text with its quotee, both nullable, tagged QUOTE.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Quote(
    val quotee: String?,
    val text: String?
) : ArticleComponent(BlockType.QUOTE)
