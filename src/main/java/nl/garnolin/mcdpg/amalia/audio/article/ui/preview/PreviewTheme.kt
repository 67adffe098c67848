/*
 * Builds a preview theme and a locale-specific string provider, then hands both to Theme around
 * the given content.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewTheme(
    isDarkTheme: Boolean,
    locale: AmaliaSdkLocale,
    content: @Composable () -> Unit,
) {
    // Created once and reused across recompositions, so only the provider below is rebuilt.
    val stringProviderFactory = remember { StringProviderFactory() }
    // Keyed on locale: a recomposition with the same locale keeps the existing provider, and a
    // changed locale creates a new one.
    val stringProvider =
        remember(locale) {
            stringProviderFactory.createFromLocale(locale)
        }
    // The theme is not remembered, so it is rebuilt on each recomposition.
    Theme(
        theme =
            PreviewThemeProvider.create(
                isDarkTheme = isDarkTheme,
            ),
        stringProvider = stringProvider,
    ) {
        content()
    }
}
