/*
 * Wraps preview content in Theme, built from the given theme type and spacing plus a string
 * provider for the locale; the string objects are remembered so recomposition does not rebuild
 * them.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewTheme(
    themeType: MCDPGPodcastDestinationThemeType,
    locale: AmaliaSdkLocale,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // This has no key, so the factory is created once while this composable stays in the
    // composition and is reused on every recomposition.
    val stringProviderFactory = remember {
        StringProviderFactory()
    }

    // Keyed on locale: switching locale builds a new provider from the same factory, while changes
    // to theme type or spacing reuse the existing one.
    val stringProvider = remember(locale) {
        stringProviderFactory.createFromLocale(locale)
    }

    // Primary and secondary colours are fixed here, so previews differ only by theme type, locale
    // and spacing.
    Theme(
        themeData = ThemeProvider.createThemeData(
            themeType = themeType,
            primary = Color(0xFFFF0000),
            secondary = Color(0xFFFF0000),
        ),
        premiumLabelStyle = PremiumLabelStyleProvider.create(),
        stringProvider = stringProvider,
        destinationSpacing = destinationSpacing,
        content = { content() },
    )
}
