/*
 * Holds a banner-type teaser block read from JSON: four optional strings, an optional action under
 * the JSON key "action", and two item lists that default to empty rather than null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.PlayTeaserAction
import com.zenvafen.core.model.data.PlayTeaserItems
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class PlayTeaserData(
    val iconKey: String? = null,
    val backgroundImage: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @Json(name = "action")
    val playTeaserAction: PlayTeaserAction? = null,
    val items: List<PlayTeaserItems>? = listOf(),
    val episodes: List<PlayTeaserItems>? = listOf(),
) : TeaserBlock(type = TeaserLayoutType.BANNER)
