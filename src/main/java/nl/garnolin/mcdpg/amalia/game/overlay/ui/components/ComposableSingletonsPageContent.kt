/*
 * Holds one lambda that renders PageContent with null first, the Default toolbar type and four
 * no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

public object ComposableSingletonsPageContent {
    internal var lambda_1: @Composable () -> Unit = {
        PageContent(
            null,
            ToolbarType.Default,
            {},
            {},
            {},
            {}
        )
    }
}
