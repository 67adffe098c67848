/*
 * Wraps content in Theme with a theme built straight from the default MCDPGGameOverlayThemeData
 * and a stub StringProvider, so the composable can be shown without dependency injection.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Theme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData

@Composable
fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // A new provider and theme are built on each recomposition, and the toolbar colors are
    // resolved through LocalContext.current.
    Theme(
        theme = GameOverlayThemeProvider(
            context = LocalContext.current,
            themeData = MCDPGGameOverlayThemeData()
        )
            .createTheme(isDarkTheme = isDarkTheme),
        stringProvider = object : StringProvider {
            // Ignores the key and returns the same result for every StringKey, so no string lookup
            // is made.
            override fun getString(key: StringKey): String {
                return ""
            }
        },
        content = content
    )
}
