/*
 * Carries the optional fields of a Twitter timeline article component, each defaulting to null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class TwitterTimeline(
    val screenName: String? = null,
    val searchQuery: String? = null,
    val collectionId: Long? = null,
    val slug: Long? = null,
    val owner: String? = null,
) : ArticleComponent(BlockType.TWITTER_TIMELINE)
