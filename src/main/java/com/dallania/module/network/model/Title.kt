/*
 * Article title component whose text may be null, tagged BlockType.TITLE.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class Title(
    val text: String?
) : ArticleComponent(BlockType.TITLE)
