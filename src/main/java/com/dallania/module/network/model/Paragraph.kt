/*
 * An article block holding nullable text, always tagged BlockType.PARAGRAPH.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class Paragraph(
        val text: String?
) : ArticleComponent(BlockType.PARAGRAPH)
