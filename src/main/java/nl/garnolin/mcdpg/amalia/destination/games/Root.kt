/*
 * Sets up the Games destination's screen by choosing the dark or light color set from the
 * destination settings according to the system dark-mode flag, turning it into theme data and
 * building the starting navigation backstack from the route. Theme receives that theme data, a
 * string provider and observed spacing, and its content is a full-size Box that paints the theme
 * background behind the Router and overlays a bottom snackbar host. Parameters left at their
 * defaults are looked up in the Koin container each time Root runs.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The root Composable of the Games destination.
 *
 * @param route The route to create the navigation backstack from.
 * @param onFinish The callback to be triggered when the destination
 * is finished.
 */
@Composable
public fun Root(
    route: MCDPGGamesDestinationRoute,
    onFinish: () -> Unit,
    themeDataFactory: ThemeDataFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<ThemeDataFactory>(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaDestinationCommonUiSettings>(),
    destinationSettings: AmaliaDestinationGamesSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaDestinationGamesSettings>(),
    backstackFactory: NavigationDestinationBackstackFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<NavigationDestinationBackstackFactory>()
) {
    // Read during composition, so the color choice below follows the current system setting
    // whenever Root recomposes.
    val isDarkTheme = isSystemInDarkTheme()

    val colors = when {
        isDarkTheme -> {
            destinationSettings.themes.dark
        }
        else -> {
            destinationSettings.themes.light
        }
    }
    // Not remembered, so the theme data is created again on every recomposition of Root.
    val themeData = themeDataFactory.createThemeData(theme = colors)

    // Keyed on route, so the backstack is built once per route value and kept across
    // recompositions; only a different route value creates a new one.
    val action = remember(route) { backstackFactory.createBackstack(route) }

    // The host state comes from an enclosing provider, so snackbars shown through that state
    // appear in the host declared below.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    Theme(
        themeData = themeData,
        stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>(),
        destinationSpacing = observeSpacingProvider(commonDestinationSettings.spacingProvider)
    ) {
        // The background color is read inside Theme's content, so any LocalThemeData value that
        // Theme provides applies here.
        Box(
            modifier = Modifier
                .background(LocalThemeData.current.material.colors.background)
                .fillMaxSize()
        ) {
            Router(
                initialBackstack = action,
                onFinish = onFinish
            )
            // Declared after Router inside the Box, so it draws on top of it, and the padding and
            // navigation-bar insets keep snackbars clear of the screen edge.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(10.dp)
                    .amaliaPlatformSpacing()
                    .navigationBarsPadding(),
                snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) }
            )
        }
    }
}
