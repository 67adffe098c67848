/*
 * Holds four optional side paddings and merges two of them so that the overriding value's non-null
 * sides win. It can also convert its own values through the toPx extension. Merging returns a new
 * instance, but updateUnits changes this one, so each call converts values that may already have
 * been converted.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.toPx
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paddings(
    var top: Double?,
    var bottom: Double?,
    var left: Double?,
    var right: Double?
) {
    /**
     * Example: this top=4, left=2 merged with top=8, left=null gives top=8, left=2.
     */
    fun overrideNonNullParams(paddings: Paddings): Paddings {
        return Paddings(
            top = paddings.top ?: top,
            bottom = paddings.bottom ?: bottom,
            left = paddings.left ?: left,
            right = paddings.right ?: right
        )
    }

    fun updateUnits() {
        // Each side is truncated to an Int before conversion, so 2.7 becomes 2, and null sides
        // stay null.
        top = top?.let { it.toInt().toPx.toDouble() }
        bottom = bottom?.let { it.toInt().toPx.toDouble() }
        left = left?.let { it.toInt().toPx.toDouble() }
        right = right?.let { it.toInt().toPx.toDouble() }
    }
}

/**
 * Merges two optional paddings: the other's non-null sides win; a missing one keeps the present one.
 */
internal fun Paddings?.overrideNonNullPaddings(paddings: Paddings?): Paddings? {
    if (this == null) return paddings
    if (paddings == null) return this
    return overrideNonNullParams(paddings)
}
