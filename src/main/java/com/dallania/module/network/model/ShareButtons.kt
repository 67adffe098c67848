/*
 * Article component of block type SHARE_BUTTONS, carrying only an optional id.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareButtons(
    val id: String? = null,
) : ArticleComponent(BlockType.SHARE_BUTTONS)
