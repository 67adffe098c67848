/*
 * Marks a divider block in a teaser layout with type DIVIDER. Its id defaults to "divider" and its
 * up-to-date flag defaults to false.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

/**
 * Divider teaser block
 */
@JsonClass(generateAdapter = true)
data class Divider(
    val id: String = "divider",
    val isUpToDateIndicator: Boolean = false,
) : TeaserBlock(type = TeaserLayoutType.DIVIDER) {

    override fun toString(): String = "Divider(id=$id, isUpToDateIndicator=$isUpToDateIndicator)"
}
