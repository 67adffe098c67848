/*
 * Moshi-parsed section page holding teaser blocks, navigation items and tracking event maps, each
 * re-exposed as a non-null list.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionNavigationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionResponse(
    @Json(name = "mainContent") val _sectionContent: List<TeaserBlock>?,
    @Json(name = "navigations") val _navigation: List<SectionNavigationItem>?,
    @Json(name = "trackingEvents") val _trackingEvents: List<Map<String, Any>>?,
) {
    // Non-null views of the parsed lists, fixed once at construction
    val sectionContentOrEmpty = _sectionContent.orEmpty()
    val navigationOrEmpty = _navigation.orEmpty()
    /**
     * Events stay untyped maps, so values arrive as Moshi's generic types, such as numbers as
     * Double.
     */
    val trackingEventsOrEmpty = _trackingEvents.orEmpty()
}
