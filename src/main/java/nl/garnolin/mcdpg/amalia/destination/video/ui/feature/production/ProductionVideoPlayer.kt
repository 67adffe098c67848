/*
 * Embeds a legacy video view in Compose and turns its player's state changes into caller
 * callbacks, a fullscreen request on rotation, and an auth marker overlay. The AndroidView update
 * block attaches one remembered listener to the view's player manager and stores that manager in
 * state, so later source changes and disposal can detach and release it. Keying on fetchTimestamp
 * rebuilds the view and re-arms first-frame reporting for each fetch.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.device.orientation.RotatedEffect
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth.InlineAuthMarker
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.AmaliaAuthGateControlledVideoView

@Composable
internal fun ProductionVideoPlayer(
    source: MyChannelsMediaSource,
    fetchTimestamp: Long,
    authMarkerType: AuthMarkerType,
    onVideoFirstFrameDisplayed: () -> Unit,
    onVideoComplete: () -> Unit,
    setIsMuted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    screenSizeDimensionProvider: ScreenSizeDimensionProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<ScreenSizeDimensionProvider>()
) {
    val tablet = screenSizeDimensionProvider.isTablet
    val hasAuthMarker = authMarkerType != AuthMarkerType.None

    // True only while the player is Idle or Fetching and no ad is showing; recomputed on every
    // state change.
    var shouldShowAuthMarkerForState by remember { mutableStateOf(false) }
    // Set when a Ready state reports playing and cleared on Fetching, so rotation to fullscreen is
    // possible only once playback has started for the current load.
    var isAllowedToRotateToFullscreen by remember { mutableStateOf(false) }
    // Cleared whenever fetchTimestamp changes so a new fetch clears the reported key and its first
    // frame is reported again.
    var lastPlayerKeyFirstFrameDisplayed by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(fetchTimestamp) {
        lastPlayerKeyFirstFrameDisplayed = null
    }

    // Remembered so the very same listener object that was added can later be removed from the old
    // manager.
    val stateListener = remember {
        object : DefaultStateListener {
            override fun onStateChanged(state: ContentState) {
                when (state) {
                    is ContentState.Fetching -> {
                        isAllowedToRotateToFullscreen = false
                    }

                    is ContentState.Ready -> {
                        if (state.isPlaying) {
                            isAllowedToRotateToFullscreen = true
                        }
                        // Don't report ads as the first frame
                        if (!state.isShowingAd() && lastPlayerKeyFirstFrameDisplayed != state.playerKey) {
                            onVideoFirstFrameDisplayed()
                            lastPlayerKeyFirstFrameDisplayed = state.playerKey
                        }
                    }

                    is ContentState.Completed -> {
                        onVideoComplete()
                    }

                    else -> Unit
                }
                // Runs for every state, including those the when above ignores.
                setIsMuted(state.isMuted)

                // Computed after the callbacks, so the marker hides as soon as Ready, Completed or
                // an ad state arrives.
                shouldShowAuthMarkerForState = when (state) {
                    is ContentState.Idle,
                    is ContentState.Fetching -> !state.isShowingAd()
                    else -> false
                }
            }
        }
    }

    // Holds the manager taken from the view so the update block and onDispose can detach the
    // listener and release it.
    var playerManagerRef by remember { mutableStateOf<PlayerManager?>(null) }

    // Phones only; tablets never request fullscreen from rotation.
    if (!tablet && isAllowedToRotateToFullscreen) {
        RotatedEffect(lockOrientation = OrientationLocker.LockOrientation.Portrait) {
            AmaliaRouter.requestFullscreen(
                playerManagerRef,
                "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
            )
        }
    }

    // Keyed on Unit, so cleanup runs only when this player leaves composition, not on each fetch.
    DisposableEffect(Unit) {
        onDispose {
            playerManagerRef?.removeStateListener(stateListener)
            playerManagerRef?.release()
            playerManagerRef = null
        }
    }

    // A new fetchTimestamp discards this subtree, so the factory builds a fresh video view for the
    // new load.
    key(fetchTimestamp) {
        Box(
            modifier = modifier.aspectRatio(ratio = 16f / 9f)
        ) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context -> AmaliaAuthGateControlledVideoView(context).apply { layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT) } },
                update = { videoView ->
                    if (videoView.source?.contentId == source.mcId) {
                        // If the contentId already matches, re-use the old instance
                        return@AndroidView
                    }

                    playerManagerRef?.removeStateListener(stateListener)
                    playerManagerRef?.release()

                    videoView.setSource(source)
                    val playerManager = videoView.playerManager
                    playerManager?.addStateListener(stateListener)
                    playerManagerRef = playerManager
                }
            )

            // Needs both a non-None marker type and a state that allows it.
            if (hasAuthMarker && shouldShowAuthMarkerForState) {
                InlineAuthMarker(
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp),
                    authMarkerType = authMarkerType
                )
            }
        }
    }
}
