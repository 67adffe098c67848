/*
 * Builds the player theme from the Koin theme provider, using the system dark-mode setting, and
 * gives it the string provider. Inside the theme, a full-size Box centres both the player page and
 * a snackbar host. The host shows snackbars from the shared LocalAmaliaSnackbarHostState.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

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
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Suppress("FunctionName")
@Composable
public fun GameDestinationPlayerRoot(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The SnackbarHost below renders whatever snackbars are posted to this composition-local
    // state.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // Both the string provider and the theme provider are looked up from the Amalia Koin context
    // on each composition.
    val stringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<StringProvider>()
    GameDestinationPlayerTheme(
        theme = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<GameDestinationPlayerThemeProvider>()
            .createTheme(isDarkTheme = isSystemInDarkTheme()),
        stringProvider = stringProvider,
    ) {
        // The Box always fills the space with a plain Modifier. The caller's modifier goes to the
        // page instead.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            GameDestinationPlayerPage(
                config = config,
                onClose = onClose,
                modifier = modifier,
            )
            // The host is declared after the page, so it draws on top of it. It is centred by the
            // Box's alignment and inset by 10dp.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
                snackbar = { data -> Snackbar(snackbarData = data) },
            )
        }
    }
}
