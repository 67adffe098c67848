package com.dallania.module.network.model

import app.feed.model.MenuSectionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields may be null; the OrEmpty getters turn null into an empty string.
 */
@JsonClass(generateAdapter = true)
open class RegionItem(
    @Json(name = "subtitle") private val subtitle: String?,
    @Json(name = "title") private val title: String?
): SuperMenuBasic(MenuSectionType.REGION) {
    /**
     * Provides [subtitle] or an empty string.
     *
     * @return The [subtitle] or an empty string.
     */
    fun getSubtitleOrEmpty() = subtitle ?: ""

    /**
     * Provides [title] or an empty string.
     *
     * @return The [title] or an empty string.
     */
    fun getTitleOrEmpty() = title ?: ""

    /**
     * The plain getters keep null so toJson writes back what was read.
     */
    fun getSubtitle(): String? {
        return subtitle
    }

    fun getTitle(): String? {
        return title
    }
}
