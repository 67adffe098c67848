/*
 * Sets the text size and padding of a label chip. Both presets take all three values from
 * LabelTokens, and Label reads them to size its text and to inset it from its background.
 */
package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import designsystem.LabelTokens

sealed class ChipStyle(
    val fontSize: TextUnit,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
) {
    object LightChipStyle : ChipStyle(
        fontSize = LabelTokens.lightFontSize,
        horizontalPadding = LabelTokens.lightHorizontalPadding,
        verticalPadding = LabelTokens.lightVerticalPadding,
    )

    object DarkChipStyle : ChipStyle(
        fontSize = LabelTokens.darkFontSize,
        horizontalPadding = LabelTokens.darkHorizontalPadding,
        verticalPadding = LabelTokens.darkVerticalPadding,
    )
}
