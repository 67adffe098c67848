package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable

/**
 * A collection of cached lambda composables.
 */
internal object ComposableSingletonsToolbarKt {
    /**
     * All three callbacks are no-ops, so interactions here do nothing.
     */
    internal val lambda_1: @Composable () -> Unit = { Toolbar({}, {}, {}) }
}
