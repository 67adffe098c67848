package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.toPx
import com.squareup.moshi.JsonClass

/**
 * Style of a template node, from the template's style classes or the node's inline style. Every field is optional.
 */
@JsonClass(generateAdapter = true)
data class TStyleClass(
    var textColor: String?,
    var backgroundColor: String?,
    var textAlignment: TextAlignment?,
    var textUnderline: Boolean?,
    var textStrikethrough: Boolean?,
    var layout: Layout?,
    var font: Font?,
    var cornerRadius: Int?,
    var borderWidth: Int?,
    var borderColor: String?,
    var disabledTextColor: String?,
    var disabledBackgroundColor: String?,
    var tableRatio: Int?,
    var elevation: Float?,
    var checkedColor: String?,
    var uncheckedColor: String?,
    var textSize: Int?,
    var focusedBackgroundColor: String?,
    var focusedTextColor: String?,
    var focusedBorderColor: String?,
    var focusedBorderWidth: Int?,
) {
    /**
     * Returns a new style where each non-null field of the argument wins and null fields fall back to this one.
     * Layout and font are merged field by field. A null argument returns this style.
     */
    fun overrideNonNullParams(style: TStyleClass?): TStyleClass {
        if (style == null) return this
        return TStyleClass(
            textColor = style.textColor ?: textColor,
            backgroundColor = style.backgroundColor ?: backgroundColor,
            textAlignment = style.textAlignment ?: textAlignment,
            textUnderline = style.textUnderline ?: textUnderline,
            textStrikethrough = style.textStrikethrough ?: textStrikethrough,
            layout = style.layout?.let { layout?.overrideNonNullParams(it) ?: it } ?: layout,
            font = style.font?.let { font?.overrideNonNullParams(it) ?: it } ?: font,
            cornerRadius = style.cornerRadius ?: cornerRadius,
            borderWidth = style.borderWidth ?: borderWidth,
            borderColor = style.borderColor ?: borderColor,
            disabledTextColor = style.disabledTextColor ?: disabledTextColor,
            disabledBackgroundColor = style.disabledBackgroundColor ?: disabledBackgroundColor,
            tableRatio = style.tableRatio ?: tableRatio,
            elevation = style.elevation ?: elevation,
            checkedColor = style.checkedColor ?: checkedColor,
            uncheckedColor = style.uncheckedColor ?: uncheckedColor,
            textSize = style.textSize ?: textSize,
            focusedBackgroundColor = style.focusedBackgroundColor ?: focusedBackgroundColor,
            focusedTextColor = style.focusedTextColor ?: focusedTextColor,
            focusedBorderColor = style.focusedBorderColor ?: focusedBorderColor,
            focusedBorderWidth = style.focusedBorderWidth ?: focusedBorderWidth,
        )
    }

    /**
     * Converts the dp values of the template to pixels, in place: sizes, paddings and margins of the layout,
     * corner radius and border widths. Text sizes stay in sp.
     */
    fun updateUnits() {
        layout?.let {
            it.updateUnits()
            it.paddings?.updateUnits()
            it.margins?.updateUnits()
        }
        cornerRadius = cornerRadius?.toPx
        borderWidth = borderWidth?.toPx
        focusedBorderWidth = focusedBorderWidth?.toPx
    }
}
