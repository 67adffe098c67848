/*
 * Describes an HTML embed teaser with separate light and dark mode colours and HTML, a base URL,
 * an initial height and tracking events, all nullable and without defaults.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class IxlaZoDataTeaser(
    val backgroundColorLightMode: String?,
    val backgroundColorDarkMode: String?,
    val htmlLightMode: String?,
    val htmlDarkMode: String?,
    val baseUrl: String?,
    val initialHeight: Int?,
    val trackingEvents: List<TrackingEvents>?,
) :
    TeaserBlock(TeaserLayoutType.HTML_EMBED)
