@file:Suppress("DEPRECATION_ERROR")

package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Custom ripple theme used when you don't want to use the Material default color and opacity.
 * If your type of Button has a different click effect.
 *
 * @param color Custom color of click effect.
 * @param isLightTheme Sets if theme is light.
 * @param content Content to apply the click effect to.
 * @suppress
 */
@Composable
fun CustomRippleTheme(color: Color, isLightTheme: Boolean, content: @Composable () -> Unit) {
    val ripple = object : RippleTheme {
        @Composable
        override fun defaultColor() = color

        @Composable
        override fun rippleAlpha(): RippleAlpha {
            // Only the color is custom; opacity keeps Material's default levels for this color and
            // light or dark flag.
            return RippleTheme.defaultRippleAlpha(color, isLightTheme)
        }
    }

    // The custom ripple applies only to indications inside content; siblings keep the outer theme.
    CompositionLocalProvider(
        LocalRippleTheme provides ripple,
        content = content
    )
}
