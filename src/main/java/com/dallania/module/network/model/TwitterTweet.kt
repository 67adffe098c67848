/*
 * Carries the optional fields of a single tweet article component, each defaulting to null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class TwitterTweet(
    val userName: String? = null,
    val fullName: String? = null,
    val tweetId: Long? = null,
    val tweetTimestamp: Long? = null,
    val text: String? = null,
    val twitterId: Long? = null,
) : ArticleComponent(BlockType.TWEET)
