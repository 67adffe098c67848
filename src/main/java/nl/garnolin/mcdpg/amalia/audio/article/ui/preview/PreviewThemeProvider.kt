/*
 * Supplies the theme used by previews, where only dark versus light varies and the colors and
 * default font stay the same.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.preview

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.provider.ArticleAudioEmbedThemeProvider
import androidx.compose.ui.text.font.FontFamily

internal object PreviewThemeProvider {
    /**
     * Colors are ARGB literals with a fully opaque alpha byte, so the secondary color is opaque
     * white.
     */
    fun create(isDarkTheme: Boolean = false): ArticleAudioEmbedTheme =
        ArticleAudioEmbedThemeProvider.create(
            isDark = isDarkTheme,
            primaryColor = Color(0xFFCE4F70),
            secondaryColor = Color(0xFFFFFFFF),
            fontFamily = FontFamily.Default,
        )
}
