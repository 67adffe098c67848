/*
 * Shows an image from any model accepted by the image loader with pinch zoom, panning and a
 * double-tap zoom toggle. The three remembered state values for scale and X and Y offset are
 * written by the double-tap handler and the gesture loop, then read in the graphics layer to
 * transform the image. While a pinch zooms past 1, the gesture loop launches setScrolling to hold
 * an optional parent scroll state, and it launches it again on release to free that hold. The
 * onZoom callback is invoked only from the double tap, not from pinching.
 */
package article.imagegallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ZoomableImage(
    model: Any?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    scrollState: ScrollableState? = null,
    onZoom: (Float) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // A scale of 1 means unzoomed, and the gesture loop snaps any smaller value back to 1.
    val scale = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }

    val configuration = LocalConfiguration.current
    // Values are in dp, and their raw numbers are used as pan limits below.
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    val zoomModifier = Modifier
        .clip(RectangleShape)
        .fillMaxSize()
        .background(backgroundColor)
        .combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onDoubleClick = {
                // Toggle between the default size and a fixed zoom level
                if (scale.value > 1f) {
                    scale.value = 1f
                    offsetX.value = 0f
                    offsetY.value = 0f
                } else {
                    // Zooming in leaves the offsets as they are, so the image keeps whatever pan
                    // it already has.
                    scale.value = 3f
                }
                onZoom(scale.value)
            },
            onClick = {},
        )
        .pointerInput(Unit) {
            forEachGesture {
                awaitPointerEventScope {
                    awaitFirstDown()
                    // Ensures only one scroll-blocking coroutine is launched per gesture, no
                    // matter how many events arrive while zoomed.
                    var scrollLocked = false
                    do {
                        val event = awaitPointerEvent()
                        // calculateZoom gives the ratio of pointer spans between events, which is
                        // 1 for a single finger, so a one-finger drag pans without changing the
                        // scale.
                        scale.value = scale.value * event.calculateZoom()
                        if (scale.value > 1f) {
                            if (scrollState != null && !scrollLocked) {
                                scrollLocked = true
                                scope.launch {
                                    // Launched rather than awaited because this scroll suspends
                                    // until cancelled and would otherwise stall pointer handling.
                                    setScrolling(scrollState, false)
                                }
                            }
                            val pan = event.calculatePan()
                            // Keep the panned image within the zoomed screen bounds
                            val maxX = screenWidth.value * scale.value
                            // For example, a 400 dp wide screen at scale 2 limits offsetX to
                            // between -800 and 800.
                            val maxY = screenHeight.value * scale.value
                            offsetX.value = (offsetX.value + pan.x).coerceIn(-maxX, maxX)
                            offsetY.value = (offsetY.value + pan.y).coerceIn(-maxY, maxY)
                        } else {
                            // Pinching below the original size resets to 1 and recentres instead
                            // of shrinking the image.
                            scale.value = 1f
                            offsetX.value = 0f
                            offsetY.value = 0f
                        }
                    } while (event.changes.any { it.pressed })
                    // Runs once every pointer is lifted, ending the do-while loop.
                    if (scrollState != null && scrollLocked) {
                        scope.launch {
                            // A new scroll with the same priority cancels the blocking one, and
                            // with enabled true it returns at once, so user scrolling resumes.
                            setScrolling(scrollState, true)
                        }
                    }
                }
            }
        }

    Box(modifier = zoomModifier) {
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    // Reading the state inside the layer block updates the transform on each
                    // change without re-running the composable body.
                    scaleX = scale.value
                    scaleY = scale.value
                    translationX = offsetX.value
                    translationY = offsetY.value
                },
            contentScale = ContentScale.Fit,
        )
    }
}

// Blocks user scrolling by holding the scroll until cancelled, unless scrolling is enabled
suspend fun setScrolling(scrollState: ScrollableState, enabled: Boolean) {
    // PreventUserInput stops user drags from taking over the scroll while this mutation holds it.
    scrollState.scroll(MutatePriority.PreventUserInput) {
        if (enabled) return@scroll
        awaitCancellation()
    }
}
