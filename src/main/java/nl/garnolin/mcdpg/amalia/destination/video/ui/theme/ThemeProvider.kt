/*
 * Builds ThemeData for the video destination, letting callers override fonts and colors and
 * filling any gap with defaults. createThemeData resolves the palette first, then hands it with
 * the chosen fonts to the typography factory. Text styles are therefore derived from the same
 * colors the theme exposes. Both default fonts are Roboto.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.DarkColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LightColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.VideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.VideoDestinationTypographyProvider

object ThemeProvider {
    private val defaultTitleFont: FontFamily = FontRoboto.fontFamily

    private val defaultBodyFont: FontFamily = FontRoboto.fontFamily

    private fun createVideoDestinationColors(
        isDark: Boolean,
        color: Color?,
        otherColor: Color?,
    ): VideoDestinationColors {
        // Each null color falls back to AmaliaColors.Nero on its own, so passing only one color
        // still yields a complete palette.
        val colorValue = color ?: AmaliaColors.Nero
        val otherColorValue = otherColor ?: AmaliaColors.Nero
        // isDark selects DarkColors or LightColors, and both receive the two resolved colors in
        // the same order.
        return if (isDark) DarkColors(colorValue, otherColorValue) else LightColors(colorValue, otherColorValue)
    }

    fun createThemeData(
        isDark: Boolean,
        titleFont: FontFamily? = null,
        bodyFont: FontFamily? = null,
        color: Color? = null,
        otherColor: Color? = null,
    ): ThemeData {
        // Colors are built before typography because VideoDestinationTypographyProvider.create
        // takes them as an argument.
        val colors = createVideoDestinationColors(isDark, color, otherColor)
        return ThemeData(
            typography =
                VideoDestinationTypographyProvider.create(
                    titleFont ?: defaultTitleFont,
                    bodyFont ?: defaultBodyFont,
                    colors,
                ),
            colors = colors,
        )
    }
}
