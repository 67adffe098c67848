/*
 * Ad teaser model, a TeaserBlock with TeaserLayoutType.AD; time defaults to the creation moment in
 * milliseconds.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ADTeaser(
    val pos: String?,
    val config: Map<String, Any>?,
    val time: Long = System.currentTimeMillis(),
) : TeaserBlock(TeaserLayoutType.AD)
