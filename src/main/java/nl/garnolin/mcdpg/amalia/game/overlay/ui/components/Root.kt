/*
 * Builds the overlay's top-level screen. It fetches the string provider and theme provider from
 * the app's Koin context and wraps everything in Theme, using a theme created for the current
 * system dark-mode setting. Inside, it stacks the Page and a snackbar host in a full-size box. The
 * snackbar host uses the shared host state taken from a composition local.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider

@Composable
public fun Root(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val hostState = LocalAmaliaSnackbarHostState.current
    val stringProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<StringProvider>()
    val themeProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<GameOverlayThemeProvider>()

    // The dark flag comes from isSystemInDarkTheme, so the created theme follows the system
    // setting.
    Theme(
        theme = themeProvider.createTheme(
            isDarkTheme = isSystemInDarkTheme(),
        ),
        stringProvider = stringProvider,
    ) {
        // The box always fills the screen. The caller's modifier is applied only to Page, not to
        // this container.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Page(
                config = config,
                onClose = onClose,
                modifier = modifier,
            )
            // It is declared after Page so snackbars draw on top of it, placed top-start with 10
            // dp padding.
            SnackbarHost(
                hostState = hostState,
                modifier = Modifier.padding(10.dp),
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        }
    }
}
