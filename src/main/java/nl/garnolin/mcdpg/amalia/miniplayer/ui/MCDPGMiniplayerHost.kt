/*
 * Compose entry point for the miniplayer that only forwards the caller's modifier to
 * MiniplayerRoot.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerRoot

@Composable
fun MCDPGMiniplayerHost(
    modifier: Modifier = Modifier,
) {
    MiniplayerRoot(
        modifier = modifier,
    )
}
