/*
 * Groups the padding, icon size and text size that CounterView reads. Default takes its values
 * from CounterTokens and IconSize.ExtraLarge.
 */
package app.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import theme.CounterTokens

sealed class CounterSize(
    val width: Dp,
    val height: Dp,
    val iconSize: IconSize,
    val color: TextUnit
) {
    object Default : CounterSize(
        width = CounterTokens.horizontalPadding,
        height = CounterTokens.verticalPadding,
        iconSize = IconSize.ExtraLarge,
        color = CounterTokens.textSize
    )
}
