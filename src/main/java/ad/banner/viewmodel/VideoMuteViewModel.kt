/*
 * Renders a video ad's mute toggle as a transparent, icon-only Compose button driven by the shared
 * VideoState. The composable reads the player's state holders, derives from them and the model's
 * showOn setting whether the button is visible, and fades it in or out. Clicking calls
 * VideoState's mute or unmute, and the muted state then picks which SVG icon is drawn.
 */
package ad.banner.viewmodel

import ads.xandr.banner.MuteIcons
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.player.VideoState

class VideoMuteViewModel(
    private val nativeAdModel: NativeAdModel.VideoMute,
    private val videoState: VideoState
): NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // remember has no keys, so each state holder is fetched from videoState once, and the
        // by-delegated reads make this composable recompose when their values change.
        val muted by remember { videoState.muted() }
        val playing by remember { videoState.playing() }
        val ended by remember { videoState.ended() }
        val paused by remember { videoState.paused() }
        val fullscreen by remember { videoState.fullscreen() }
        val unmuted by remember { videoState.unmuted() }

        // derivedStateOf recomputes only when one of the five states it reads changes; muted is
        // not among them, so toggling mute never changes visibility.
        val show by remember {
            derivedStateOf {
                hasNoMatchingEvents(nativeAdModel.showOn, playing, ended, paused, fullscreen, unmuted)
            }
        }

        // The button shows only while hasNoMatchingEvents returns false.
        AnimatedVisibility(
            visible = !show,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            MaterialTheme {
                // A transparent container with null elevation and zero content padding leaves just
                // the icon drawn, filling the button.
                val defaultColor = ButtonDefaults.buttonColors(containerColor = buildColor(Color.TRANSPARENT))
                // Width and height are applied only when size and that dimension are non-null;
                // otherwise the bare Modifier leaves sizing to the button.
                Button(
                    onClick = { if (muted) { videoState.unmute() } else { videoState.mute() } },
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.right.dp,
                            bottom = nativeAdModel.padding.bottom.dp
                        )
                        .then(nativeAdModel.size?.width?.let { Modifier.width(it.dp) } ?: Modifier)
                        .then(nativeAdModel.size?.height?.let { Modifier.height(it.dp) } ?: Modifier)
                        .testTag("Mute/Unmute button"),
                    colors = defaultColor,
                    elevation = null,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // The painter follows muted, so after a click the icon swaps to the new state.
                    Image(
                        painter = if (muted) nativeAdModel.muteIcon.buildSvgIcon(MuteIcons.MUTED) else nativeAdModel.unmuteIcon.buildSvgIcon(MuteIcons.UNMUTED),
                        contentDescription = "Mute/Unmute button",
                        modifier = Modifier.fillMaxWidth().padding(0.dp))

                }
            }
        }
    }
}
