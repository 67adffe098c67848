/*
 * Live teaser block decoded from a JSON "teasers" array.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EvnoTix(
    @Json(name = "teasers")
    val _teasers: List<GameTeaserItem>?
) : TeaserBlock(TeaserLayoutType.LIVE_TEASER) {

    /**
     * A missing or null list becomes empty, and null entries are dropped.
     */
    val nonNullTeasers = _teasers?.filterNotNull() ?: emptyList()

}
