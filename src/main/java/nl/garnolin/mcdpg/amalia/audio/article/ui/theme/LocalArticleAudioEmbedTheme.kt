package nl.garnolin.mcdpg.amalia.audio.article.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewThemeProvider

/**
 * A `CompositionLocal` to provide and access the [ArticleAudioEmbedTheme] throughout the composable hierarchy.
 *
 * The default value is a preview theme created by [PreviewThemeProvider.create] with its default arguments.
 * It is overridden by the [Theme] composable.
 */
public val LocalArticleAudioEmbedTheme: ProvidableCompositionLocal<ArticleAudioEmbedTheme> =
    staticCompositionLocalOf { PreviewThemeProvider.create() }
