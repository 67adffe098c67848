/*
 * Groups the color resource ids and font names that Label needs, in two presets built from
 * LabelColors and LabelTokens. Label resolves the Int ids with colorResource, and the typography
 * helpers turn the names into a font family and weight.
 */
package app.ui.components

import designsystem.LabelColors
import designsystem.LabelTokens

sealed class LabelStyle(
    val defaultColor: Int,
    val regionColor: Int,
    val textColor: Int,
    val fontName: String,
    val fontWeightName: String,
) {
    /**
     * Both background fields use the same color, so the region check in Label changes nothing for
     * this style.
     */
    object DefaultLabelStyle : LabelStyle(
        defaultColor = LabelColors.defaultBackground,
        regionColor = LabelColors.defaultBackground,
        textColor =
            LabelColors.defaultText,
        fontName = LabelTokens.defaultFontName,
        fontWeightName = LabelTokens.defaultFontWeightName,
    )

    object AltLabelStyle : LabelStyle(
        defaultColor = LabelColors.altBackground,
        regionColor = LabelColors.altRegionBackground,
        textColor =
            LabelColors.altText,
        fontName = LabelTokens.altFontName,
        fontWeightName = LabelTokens.altFontWeightName,
    )
}
