/*
 * Holds one lambda rendering Toolbar with two empty callbacks, so its actions do nothing.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

public object ComposableSingletonsToolbar {
    internal var lambda_1: @Composable () -> Unit = {
        Toolbar(
            {},
            {}
        )
    }
}
