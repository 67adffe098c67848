/*
 * Builds what Theme needs from plain preview settings: a string provider for the locale, theme
 * data for dark or light, and a premium label style. It then renders content inside Theme.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewTheme(
    useDarkTheme: Boolean,
    locale: AmaliaSdkLocale,
    screenSizeCategory: ScreenSizeCategory,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit
) {
    // Remembered without keys, so one factory lives as long as this composition.
    val stringProviderFactory =
        remember { StringProviderFactory() }
    // Keyed on locale: a locale change creates a new provider, while other recompositions reuse
    // the old one.
    val stringProvider =
        remember(locale) { stringProviderFactory.createFromLocale(locale) }
    // Neither this nor the label style is remembered, so both are rebuilt on each recomposition of
    // this function.
    val themeData = ThemeProvider.createThemeData(isDark = useDarkTheme)
    val premiumLabelStyle = PremiumLabelStyleProvider.create()
    Theme(
        themeData = themeData,
        premiumLabelStyle = premiumLabelStyle,
        stringProvider = stringProvider,
        screenSizeCategory = screenSizeCategory,
        destinationSpacing = destinationSpacing
    ) { content() }
}
