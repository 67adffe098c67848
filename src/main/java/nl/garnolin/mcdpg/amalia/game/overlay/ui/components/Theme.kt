/*
 * Wraps content in a default MaterialTheme and provides the overlay theme and string provider as
 * composition locals, so any composable below can read them.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

@Composable
public fun Theme(
    theme: GameOverlayTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    MaterialTheme {
        // These locals are provided inside MaterialTheme, so content sees both the Material
        // defaults and these values.
        CompositionLocalProvider(
            LocalGameOverlayTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) {
            content()
        }
    }
}
