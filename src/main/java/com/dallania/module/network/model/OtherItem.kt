/*
 * A menu entry with a nullable subtitle and title whose section type is always
 * MenuSectionType.OTHER.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

@JsonClass(generateAdapter = true)
open class OtherItem(
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "title") val title: String?
) : SuperMenuBasic(MenuSectionType.OTHER)
