/*
 * Holds a view's size, alignment, paddings and margins decoded from JSON; overrideNonNullParams
 * merges another layout in, and updateUnits rewrites fixed sizes in place through toPx.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.toPx
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layout(
    var width: String?,
    var height: String?,
    var widthRatio: Float?,
    var heightRatio: Float?,
    var alignment: Alignment?,
    var alignmentHorizontal: AlignmentHorizontal?,
    var alignmentVertical: AlignmentVertical?,
    var paddings: Paddings?,
    var margins: Margins?,
) {
    /**
     * Builds a new Layout where the argument's non-null fields win; paddings and margins merge
     * through their own helpers instead of being replaced whole.
     */
    fun overrideNonNullParams(layout: Layout): Layout {
        return Layout(
            width = layout.width ?: width,
            height = layout.height ?: height,
            widthRatio = layout.widthRatio ?: widthRatio,
            heightRatio = layout.heightRatio ?: heightRatio,
            alignment = layout.alignment ?: alignment,
            alignmentHorizontal = layout.alignmentHorizontal ?: alignmentHorizontal,
            alignmentVertical = layout.alignmentVertical ?: alignmentVertical,
            paddings = paddings.overrideNonNullPaddings(layout.paddings),
            margins = margins.overrideNonNullMargins(layout.margins)
        )
    }

    fun updateUnits() {
        // Percent strings like "50%" stay as they are; "12.7" is truncated to 12 before toPx;
        // non-numeric text throws NumberFormatException.
        width?.let { if(!it.contains("%")) width = it.toFloat().toInt().toPx.toString() }
        height?.let { if(!it.contains("%")) height = it.toFloat().toInt().toPx.toString() }
    }
}
