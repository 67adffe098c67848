/*
 * Builds the color set for the article audio embed. create picks a light or dark palette from
 * isDark. Both palettes use the caller's primary color as the button background and the secondary
 * color as the progress color, while background, text, button foreground and divider colors are
 * fixed for each mode.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.theme.provider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal object ArticleAudioEmbedThemeColorProvider {

    fun create(
        isDark: Boolean,
        primaryColor: Color,
        secondaryColor: Color,
    ) = if (isDark) createDarkColors(primaryColor, secondaryColor) else createLightColors(primaryColor, secondaryColor)

    private fun createLightColors(
        primaryColor: Color,
        secondaryColor: Color,
    ): ArticleAudioEmbedTheme.Colors {
        return ArticleAudioEmbedTheme.Colors(
            background = Color(0xFFF5F5F5),
            onBackground = Color(0xFF666666),
            buttonBackground = primaryColor,
            progress = secondaryColor,
            buttonForeground = Color(0xFFFFFFFF),
            divider = AmaliaColors.GrayExtraDark,
        )
    }

    /**
     * Unlike the light palette, text and divider are white here and the button foreground is dark,
     * so the icon color flips between modes while the button fill stays the caller's primaryColor.
     */
    private fun createDarkColors(
        primaryColor: Color,
        secondaryColor: Color,
    ): ArticleAudioEmbedTheme.Colors {
        return ArticleAudioEmbedTheme.Colors(
            background = Color(0xFF232426),
            onBackground = Color(0xFFFFFFFF),
            buttonBackground = primaryColor,
            progress = secondaryColor,
            buttonForeground = Color(0xFF3A3B3D),
            divider = AmaliaColors.White,
        )
    }
}
