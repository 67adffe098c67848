/*
 * An intro article block carrying one optional text string.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Intro(val text: String?) : ArticleComponent(BlockType.INTRO)
