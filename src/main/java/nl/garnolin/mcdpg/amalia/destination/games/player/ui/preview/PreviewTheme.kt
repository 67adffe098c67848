/*
 * Renders composable content inside the game player theme for previews. It builds a light/dark
 * theme from a fresh provider over default-constructed light and dark data, and pairs it with a
 * string provider stub. Neither the provider nor the stub goes through dependency injection.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData

@Composable
internal fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // This is the composable imported from the components package, not the data class of the same
    // name in the theme package; it receives the resolved theme, the strings and the content.
    GameDestinationPlayerTheme(
        GameDestinationPlayerThemeProvider(
            LocalContext.current,
            MCDPGGameDestinationPlayerThemesData(
                light = MCDPGGameDestinationPlayerThemesData.PlayerTheme(),
                dark = MCDPGGameDestinationPlayerThemesData.PlayerTheme()
            )
        ).createTheme(isDarkTheme),
        object : StringProvider {
            // Ignores the key, so every StringKey resolves to the same fixed value.
            override fun getString(key: StringKey): String = ""
        },
        content
    )
}
