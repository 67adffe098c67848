/*
 * Article block of type SUB_HEADER with optional text.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class SubHeader(
  val text: String?
) : ArticleComponent(BlockType.SUB_HEADER)
