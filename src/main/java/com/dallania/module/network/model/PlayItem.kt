/*
 * A menu entry in the MenuSectionType.PLAY section, with a nullable subtitle and title, that can
 * be turned into a OneLinerItem.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

@JsonClass(generateAdapter = true)
open class PlayItem(
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "title") val title: String?
) : SuperMenuBasic(MenuSectionType.PLAY) {
    /**
     * Passes title first and subtitle second, and leaves icons and uri to OneLinerItem's default
     * values.
     */
    fun toOneLinerItem(): OneLinerItem {
        return OneLinerItem(title, subtitle)
    }
}
