/*
 * Holds the size PremiumIndicator gives its image; the one preset takes it from
 * PremiumIndicatorTokens.
 */
package app.ui.components

import androidx.compose.ui.unit.Dp
import designsystem.PremiumIndicatorTokens

sealed class IndicatorSize(val size: Dp) {
    object DefaultIndicatorSize : IndicatorSize(PremiumIndicatorTokens.size)
}
