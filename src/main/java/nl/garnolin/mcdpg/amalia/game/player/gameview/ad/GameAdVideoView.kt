/*
 * Hosts the legacy AdVideoView inside Compose and turns the player's ad state changes into
 * GameAdVideoViewEvent callbacks. The update block gives the view its source, keeps its player
 * manager in Compose state and registers a listener. The manager is released on Completed, on
 * Error, or when the view leaves composition.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView

@Composable
fun GameAdVideoView(
    adMediaSource: AdMediaSource,
    onEvent: (GameAdVideoViewEvent) -> Unit,
) {
    // Held so the listener and onRelease can release the player owned by the view; it stays null
    // until update has run.
    var playerManager by remember { mutableStateOf<PlayerManager?>(null) }

    // Remembered, so every update registers the same listener object; it keeps the onEvent passed
    // on first composition.
    val stateListener = remember {
        object : DefaultStateListener {
            override fun onAdStateChanged(key: String, adState: AdState) {
                log(adState)

                // On Completed and Error the player is released before the caller is told;
                // Buffering and Fetching both map to Loading, and Idle is ignored.
                when {
                    adState is AdState.Completed -> {
                        playerManager?.release()
                        onEvent(GameAdVideoViewEvent.Completed)
                    }
                    adState is AdState.Error -> {
                        playerManager?.release()
                        onEvent(GameAdVideoViewEvent.Error)
                    }
                    adState is AdState.Buffering ||
                        adState is AdState.Fetching -> onEvent(GameAdVideoViewEvent.Loading)
                    adState is AdState.Idle -> Unit
                    adState is AdState.Ready -> onEvent(GameAdVideoViewEvent.Ready)
                }
            }

            /**
             * Content states are only logged after the default handling.
             */
            override fun onStateChanged(state: ContentState) {
                super.onStateChanged(state)
                log(state)
            }
        }
    }

    AndroidView(
        factory = { context ->
            AdVideoView(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { videoView ->
            videoView.source = adMediaSource
            playerManager = videoView.playerManager
            videoView.playerManager.addStateListener(stateListener)
        },
        onReset = {},
        onRelease = { playerManager?.release() },
    )
}
