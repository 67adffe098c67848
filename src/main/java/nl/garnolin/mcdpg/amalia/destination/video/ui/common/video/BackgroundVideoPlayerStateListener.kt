/*
 * Maps each player content state to image visibility: the image is hidden only while the state is
 * Ready, and shown for every other state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.video

import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

internal class BackgroundVideoPlayerStateListener(
    private val onImageVisibilityChanged: (Boolean) -> Unit
) : DefaultStateListener {

    override fun onStateChanged(state: ContentState) {
        super.onStateChanged(state)
        // This when has no else branch, so it only compiles while every ContentState subtype is
        // listed.
        val isVideoActive = when (state) {
            is ContentState.Ready -> true

            is ContentState.Error, is ContentState.Idle,
            is ContentState.Buffering,
            is ContentState.Completed, is ContentState.Fetching -> false
        }
        onImageVisibilityChanged(!isVideoActive)
    }
}
