/*
 * Represents the digital newspaper menu entry, whose section type is fixed to DIGITAL_NEWSPAPER.
 * The "subtitle" and "title" JSON keys map to private backing fields, and read-only getters expose
 * them.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

/**
 * Digital newspaper entry of the menu.
 */
@JsonClass(generateAdapter = true)
open class DigitalNewspaperItem(
    @Json(name = "subtitle")
    private val _subtitle: String,
    @Json(name = "title")
    private val _title: String,
) : SuperMenuBasic(
    type = MenuSectionType.DIGITAL_NEWSPAPER,
) {

    val subtitle get() = _subtitle
    val title get() = _title

    /**
     * Builds a OneLinerItem that carries the same title and subtitle.
     */
    fun toOneLinerItem() = OneLinerItem(
        _title = title,
        _subtitle = subtitle,
    )
}
