/*
 * Resolves a string provider and colour and font settings from the shared Koin container and
 * converts them to Compose types. It picks light or dark from the system setting and wraps the
 * article audio embed in the resulting theme. The inputs pass straight through to the embed, with
 * the article id handed on as its publication id.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.AmaliaAudioArticleSettings
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.ArticleAudioEmbed
import nl.garnolin.mcdpg.amalia.audio.article.ui.scope.MCDPGScope
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.provider.ArticleAudioEmbedThemeProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.font.toFontFamily
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun Root(
    articleId: String,
    imageUrl: String,
    shareUrl: String,
    scope: MCDPGScope,
) {
    // Neither Koin lookup is wrapped in remember, so both run again on every recomposition.
    val stringProvider: StringProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get()

    // ThemeConfig details
    val settings: AmaliaAudioArticleSettings = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get()
    val color = settings.color.toComposeColor()
    val onColor = settings.onColor.toComposeColor()
    val fontFamily = settings.font.toFontFamily()
    // Reads the system configuration, so the theme follows the device setting and recomposes when
    // it changes.
    val isDarkTheme = isSystemInDarkTheme()

    Theme(
        theme = ArticleAudioEmbedThemeProvider.create(
            isDark = isDarkTheme,
            primaryColor = color,
            secondaryColor = onColor,
            fontFamily = fontFamily,
        ),
        stringProvider = stringProvider,
    ) {
        // Sits inside Theme's content lambda, so it is composed under the theme built above.
        ArticleAudioEmbed(
            publicationId = articleId,
            imageUrl = imageUrl,
            shareUrl = shareUrl,
            scope = scope,
        )
    }
}
