/*
 * Gives a static composition local whose default is a light theme from the Koin-registered
 * GameOverlayThemeProvider.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The lambda runs only when the local is read with no value provided higher in the tree.
 */
val LocalGameOverlayTheme = staticCompositionLocalOf {
    AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<GameOverlayThemeProvider>().createTheme(
        isDarkTheme = false
    )
}
