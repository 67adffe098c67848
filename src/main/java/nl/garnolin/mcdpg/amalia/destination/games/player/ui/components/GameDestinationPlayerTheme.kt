/*
 * Wraps composable content in the default Material 3 theme and hands a player theme and string
 * provider to every composable beneath it through composition locals.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * MaterialTheme is called with no arguments, so the player look comes only from the theme
 * argument.
 */
@Composable
internal fun GameDestinationPlayerTheme(theme: GameDestinationPlayerTheme, stringProvider: StringProvider, content: @Composable () -> Unit) = MaterialTheme {
	// Only composables inside content read these two values from here.
	CompositionLocalProvider(LocalGameDestinationPlayerTheme provides theme, LocalStringProvider provides stringProvider) {
		content()
	}
}
