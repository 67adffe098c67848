/*
 * Ad block model: an ArticleComponent tagged BlockType.AD whose JSON adapter Moshi generates.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AD(
    val pos: String,
    val type: String,
    val config: Map<String, Any>,
) : ArticleComponent(BlockType.AD)
