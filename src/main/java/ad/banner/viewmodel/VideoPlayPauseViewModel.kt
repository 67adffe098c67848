/*
 * Shows a tap target that plays or pauses an ad video, driven by the VideoState passed in. It
 * takes five state holders from that VideoState once and passes their values, with the model's
 * showOn list, to hasNoMatchingEvents. The button is shown only while that call returns false. A
 * tap calls pause or play on the same VideoState, so any other view reading those holders sees the
 * change.
 */
package ad.banner.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import resources.R
import be.pellatix.advertising.video.player.VideoState

/**
 * Composable that renders a play/pause button over a video.
 *
 * Visibility is animated with a fade via [AnimatedVisibility].
 */
class VideoPlayPauseViewModel(
    private val nativeAdModel: NativeAdModel.VideoPlayPause,
    private val videoState: VideoState
) : NativeAdViewModel() {

    /**
     * Overrides NativeAdViewModel's ComposedView. The caller's modifier is applied to the button
     * and again to the icon image inside it.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // remember has no keys, so each holder is fetched from videoState on the first composition
        // and the same object is reused on every recomposition. Only its value is read after that.
        val isPlaying = remember { videoState.isPlaying() }
        val isLoading = remember { videoState.isLoading() }
        val isMuted = remember { videoState.isMuted() }
        val isReady = remember { videoState.isReady() }
        val isError = remember { videoState.isError() }

        // Checked against the states listed in showOn
        val showIcon = remember {
            // derivedStateOf recomputes when a snapshot state it reads changes. Readers recompose
            // only when the Boolean result differs, not on every change of the five values.
            derivedStateOf {
                hasNoMatchingEvents(
                    nativeAdModel.showOn,
                    isPlaying.value,
                    isLoading.value,
                    isMuted.value,
                    isReady.value,
                    isError.value
                )
            }
        }

        // The button is visible exactly when hasNoMatchingEvents returns false. If the call
        // returns true, the button fades out, and a later false fades it back in.
        AnimatedVisibility(
            visible = !showIcon.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            MaterialTheme {
                // Width and height are set only when the model's size gives them: a width of 48
                // becomes Modifier.width(48.dp), and a null size leaves Button's default size.
                // Transparent colors, no elevation and zero content padding let the image fill the
                // button.
                Button(
                    {
                        // Only a playing video is paused by a tap; a paused one, muted or not, is played.
                        if (isPlaying.value) videoState.pause()
                        else videoState.play()
                    }, modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.right.dp,
                            bottom = nativeAdModel.padding.bottom.dp
                        )
                        .then(nativeAdModel.size?.width?.let { Modifier.width(it.toFloat().dp) } ?: Modifier)
                        .then(nativeAdModel.size?.height?.let { Modifier.height(it.toFloat().dp) } ?: Modifier)
                        .testTag("Play/Pause button"), colors = ButtonDefaults.buttonColors(
                        buildColor(Color.TRANSPARENT)
                    ),
                    elevation = null,
                    contentPadding = PaddingValues(
                        0.dp
                    ),
                    content = {
                        Image(
                            painter =
                            if (isPlaying.value) {
                                // Uses the same playing test as the click handler, so the icon and
                                // the action stay in step.
                                nativeAdModel.playIcon.buildSvgIcon(R.drawable.mcdpg_ic_ad_play)
                            } else nativeAdModel.pauseIcon.buildSvgIcon(R.drawable.mcdpg_ic_ad_pause),
                            contentDescription = "Play/Pause button",
                            modifier =
                            modifier
                                .fillMaxSize()
                                .padding(0.dp)
                        )
                    }
                )
            }
        }
    }
}
