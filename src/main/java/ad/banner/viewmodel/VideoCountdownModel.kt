/*
 * Shows the remaining video time as a fading text label that appears or hides according to the
 * ad's showOn setting and the player's state. ComposedView reads the player's state holders once,
 * derives a hidden flag and the formatted time from them, and wraps countdownTimer in
 * AnimatedVisibility. countdownTimer then draws the text through a TextViewModel, sized by the
 * ad's optional dimensions.
 */
package ad.banner.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.player.VideoState
import java.util.concurrent.TimeUnit

/**
 * A countdown of the remaining video time, rendered as a [TextViewModel]
 * in a `00:ss` / `mm:ss` / `h:mm:ss` format.
 */
internal class VideoCountdownModel(
    private val model: NativeAdModel.VideoCountdown,
    private val videoState: VideoState,
) : NativeAdViewModel() {

    @Composable
    private fun countdownTimer(modifier: Modifier, text: String) {
        val countdownModel = TextViewModel(model, text)
        // A missing size or height leaves plain Modifier, so the text keeps its natural height;
        // width below follows the same rule.
        val heightModifier = model.size?.height?.let { Modifier.height(it.toDouble().dp) } ?: Modifier
        val widthModifier = model.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier
        countdownModel.ComposedView(modifier.then(heightModifier).then(widthModifier))
    }

    /**
     * Picks the shortest pattern for the largest nonzero unit, e.g. 3,725,000 ms gives 1:02:05,
     * 65,000 ms gives 01:05 and 9,000 ms gives 00:09.
     */
    private fun formatDuration(milliseconds: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds).toInt() % 60

        return when {
            hours > 0 -> String.format("%d:%02d:%02d", hours, minutes, seconds)
            minutes > 0 -> String.format("%02d:%02d", minutes, seconds)
            // A negative second count, from input of -1000 ms or less, falls through to an empty
            // string.
            seconds >= 0 -> String.format("00:%02d", seconds)
            else -> ""
        }
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val remainingMillis by remember { videoState.remainingMillis() }
        val muted by remember { videoState.muted() }
        val paused by remember { videoState.paused() }
        val ended by remember { videoState.ended() }
        val skippable by remember { videoState.skippable() }
        val endFlag by remember { videoState.endFlag() }
        // The derived state rereads the delegated player states, so visibility is recomputed
        // whenever any of them changes.
        val isHidden by remember {
            derivedStateOf {
                hasNoMatchingEvents(
                    showOn = model.showOn,
                    muted, paused, ended, skippable, endFlag,
                )
            }
        }
        // derivedStateOf only notifies readers when the formatted string differs, so millisecond
        // ticks within the same second cause no redraw of the text.
        val countDownMillis by remember { derivedStateOf { formatDuration(remainingMillis) } }
        AnimatedVisibility(
            visible = !isHidden,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            countdownTimer(
                modifier = modifier,
                text = countDownMillis,
            )
        }
    }
}
