/*
 * Plays a URL as an autoplaying 16:9 video centred in a full-width box, wrapping a legacy
 * VideoView for Compose. One listener, one source per URL and the view's player manager are kept
 * across recompositions. The listener turns player states into calls that hide or show the
 * caller's image, and disposal detaches the listener, releases the player and shows the image
 * again.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.video

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.px.toPx
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

@Suppress("DEPRECATION")
@Composable
fun BackgroundVideoPlayer(
    url: String,
    videoHeightDp: Dp,
    onImageVisibilityChanged: (Boolean) -> Unit
) {
    val playerStateListener = remember {
        BackgroundVideoPlayerStateListener(onImageVisibilityChanged)
    }
    // Keyed on url, so a new source is built only when the url changes; the update block then puts
    // it into the existing view.
    val source = remember(url) {
        UrlMediaSource(url).apply {
            playbackOptions = playbackOptions.copy(autoPlay = true)
        }
    }
    // Held in remembered state so the dispose block can reach the manager that the view factory
    // sets later.
    val playerManager = remember {
        mutableStateOf<PlayerManager?>(null)
    }
    // Runs when this leaves composition. The listener is detached before
    // release so a released player sends no more states, and the image is shown again with true.
    DisposableEffect(playerManager, playerStateListener) {
        onDispose {
            playerManager.value?.removeStateListener(playerStateListener)
            playerManager.value?.release()
            playerManager.value = null
            onImageVisibilityChanged(true)
        }
    }
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentWidth(),
    ) {
        val videoHeightPx = videoHeightDp.toPx()
        // 16:9 video, sized from the requested height
        val videoWidthPx = 16f * (videoHeightPx / 9f)
        AndroidView(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .wrapContentHeight()
                .align(Alignment.Center),
            factory = { context ->
                VideoView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        videoWidthPx.toInt(),
                        videoHeightPx.toInt()
                    )
                    setSource(source)
                    // The tag records which source the view plays, so update can tell whether the
                    // url changed.
                    tag = source
                    playerManager.value = this.playerManager
                    playerManager.value?.addStateListener(playerStateListener)
                }
            },
            update = { view ->
                if (view.tag !== source) {
                    view.setSource(source)
                    view.tag = source
                }
            },
        )
    }
}
