/*
 * Buffering, fetching and ready content count as active; idle, errored and completed content does
 * not.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.util

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

internal fun ContentState.isActive(): Boolean = when (this) {
    is ContentState.Buffering,
    is ContentState.Fetching,
    is ContentState.Ready,
    -> true

    is ContentState.Idle,
    is ContentState.Error,
    is ContentState.Completed,
    -> false
}
