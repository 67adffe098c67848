/*
 * Gives player UI components the theme through composition, with a default built from the
 * Koin-registered provider in light mode.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Provide a ui "theme" for the game destination components
 */
internal val LocalGameDestinationPlayerTheme: ProvidableCompositionLocal<GameDestinationPlayerTheme> =
    staticCompositionLocalOf {
        // This runs only when the local is read with no value provided above. Being static, a
        // newly provided value recomposes the whole subtree.
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<GameDestinationPlayerThemeProvider>()
            .createTheme(false)
    }
