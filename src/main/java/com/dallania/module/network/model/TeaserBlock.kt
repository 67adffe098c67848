/*
 * Open model holding a required teaser layout type, read from JSON "type".
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
open class TeaserBlock(

    @Json(name = "type")
    val type: TeaserLayoutType
)
