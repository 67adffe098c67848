/*
 * Assembles a complete ArticleAudioEmbedTheme from a dark-mode flag, two brand colors and a font
 * family. It hands the colors to ArticleAudioEmbedThemeColorProvider and the typography to
 * ArticleAudioEmbedThemeTypographyProvider, and holds no state, so each call builds a new theme.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.theme.provider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.ArticleAudioEmbedTheme

internal object ArticleAudioEmbedThemeProvider {

    fun create(
        isDark: Boolean,
        primaryColor: Color,
        secondaryColor: Color,
        fontFamily: FontFamily,
    ): ArticleAudioEmbedTheme {
        // Only the font family reaches typography; isDark and the two colors affect the color set
        // alone.
        return ArticleAudioEmbedTheme(
            colors = ArticleAudioEmbedThemeColorProvider.create(
                isDark = isDark,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
            ),
            typography = ArticleAudioEmbedThemeTypographyProvider.create(fontFamily),
        )
    }
}
