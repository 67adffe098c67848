/*
 * Stores four optional margin sides decoded from JSON, merges another set over them and converts
 * them to pixels in place.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.toPx
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Margins (
    var top: Double?,
    var bottom: Double?,
    var left: Double?,
    var right: Double?
) {
    fun overrideNonNullParams(margins: Margins): Margins {
        return Margins(
            top = margins.top ?: top,
            bottom = margins.bottom ?: bottom,
            left = margins.left ?: left,
            right = margins.right ?: right
        )
    }

    /**
     * Each side is truncated toward zero before toPx, so 3.9 is sent as 3; null sides stay null.
     */
    fun updateUnits() {
        top = top?.toInt()?.toPx?.toDouble()
        bottom = bottom?.toInt()?.toPx?.toDouble()
        left = left?.toInt()?.toPx?.toDouble()
        right = right?.toInt()?.toPx?.toDouble()
    }
}

/**
 * Merges two optional margins: the other's non-null sides win; a missing one keeps the present one.
 */
internal fun Margins?.overrideNonNullMargins(margins: Margins?): Margins? {
    // With either side null there is nothing to merge, so the other is returned unchanged,
    // possibly null.
    if (this == null) return margins
    if (margins == null) return this
    return overrideNonNullParams(margins)
}
