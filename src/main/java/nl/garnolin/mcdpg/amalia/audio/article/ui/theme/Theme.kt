package nl.garnolin.mcdpg.amalia.audio.article.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

/**
 * A Composable function that provides the [ArticleAudioEmbedTheme] and [StringProvider]
 * to all child composables via [CompositionLocalProvider].
 *
 * It also wraps the content in a [MaterialTheme].
 *
 * @param theme The [ArticleAudioEmbedTheme] instance to be provided to the composition.
 * @param stringProvider The [StringProvider] instance to be provided for string resources.
 * @param content The Composable content that will have access to the provided theme and string provider.
 */
@Composable
public fun Theme(
    theme: ArticleAudioEmbedTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    // MaterialTheme gets no arguments, so Material components inside use its default colors and
    // typography, not the embed theme.
    MaterialTheme {
        // Because LocalArticleAudioEmbedTheme is static, providing a different theme recomposes
        // all of content, not only the readers.
        CompositionLocalProvider(
            LocalArticleAudioEmbedTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) {
            content()
        }
    }
}
