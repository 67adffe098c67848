/*
 * Sets up the podcast destination's screen: it builds a theme from injected settings and shows
 * navigation with a snackbar overlay on top. Both settings objects come from the shared Koin
 * context unless the caller passes them in. Fonts, colors and the chosen theme type go to
 * ThemeProvider, and the premium label images go to PremiumLabelStyleProvider. Inside the theme, a
 * full-size Box stacks the Router and the SnackbarHost.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.font.toFontFamily
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.getSystemThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The settings defaults are only looked up in Koin when the caller leaves them out, so a caller
 * can pass its own settings objects instead.
 */
@Composable
internal fun Root(
    route: MCDPGPodcastDestinationRoute,
    themeType: MCDPGPodcastDestinationThemeType?,
    onFinish: () -> Unit,
    destinationSettings: AmaliaDestinationPodcastUiSettings =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaDestinationPodcastUiSettings>(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaDestinationCommonUiSettings>(),
) {
    // A local function, so Router gets a plain callback tied to this composition's
    // destinationSettings; the settings' navigator does the actual opening.
    fun navigateToMyList() {
        destinationSettings.navigator.openMyList()
    }

    // Fonts are optional: a missing title or body font is passed on as null to createThemeData.
    val titleFontFamily = destinationSettings.titleFont?.toFontFamily()
    val bodyFontFamily = destinationSettings.bodyFont?.toFontFamily()
    val primaryColor = destinationSettings.primaryColor.toComposeColor()
    val secondaryColor = destinationSettings.secondaryColor.toComposeColor()
    // An explicit themeType always wins; only a null argument falls back to getSystemThemeType().
    val selectedType = themeType ?: getSystemThemeType()
    // Read outside the theme so the host state comes from the caller's composition.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // The string provider is fetched from Koin directly, while spacing comes from
    // observeSpacingProvider applied to the common settings' provider.
    Theme(
        themeData =
            ThemeProvider.createThemeData(
                themeType = selectedType,
                titleFont = titleFontFamily,
                bodyFont = bodyFontFamily,
                primary = primaryColor,
                secondary = secondaryColor,
            ),
        premiumLabelStyle =
            PremiumLabelStyleProvider.create(
                listImage = destinationSettings.premiumLabelListImage,
                inlineImage = destinationSettings.premiumLabelInlineImage,
            ),
        stringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<StringProvider>(),
        destinationSpacing = observeSpacingProvider(commonDestinationSettings.spacingProvider),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Navigation starts from the backstack carried by the incoming route, and finishing or
            // opening My List is passed up through the callbacks.
            Router(
                initialBackstack = route.backstack,
                onFinish = onFinish,
                navigateToMyList = ::navigateToMyList,
            )
            // Because it is declared after Router in the same Box, the host is drawn above the
            // routed content, centered with 10.dp padding.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
            ) {
                // Each snackbar the host state shows is drawn with AmaliaSnackbar.
                AmaliaSnackbar(
                    snackBarData = it,
                )
            }
        }
    }
}
