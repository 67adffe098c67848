package ad.banner.viewmodel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.ImaManager
import ads.banner.AdResponseListener
import be.pellatix.advertising.video.player.VideoState

/**
 * Composable that embeds an IMA video ad player.
 *
 * On first composition a new [ImaManager] is created, stored in [videoState],
 * and ad requesting is started.
 *
 * The manager is then rendered via [AndroidView]. Visibility is tracked via
 * [onGloballyPositioned] by comparing the view's bounds with the current window
 * frame; playback is suspended/resumed accordingly.
 */
class VideoViewModel(
    private val nativeAdModel: NativeAdModel.Video,
    private val adResponseListener: AdResponseListener,
    private var videoState: VideoState,
    private var adTagUrl: String?,
    private var muted: Boolean,
    private var fullscreen: Boolean,
    private val lifecycle: androidx.lifecycle.Lifecycle,

) : NativeAdViewModel() {

    /**
     * Returns whether this rectangle vertically overlaps [other].
     */
    private fun androidx.compose.ui.geometry.Rect.isOverlapping(other: Rect): Boolean =
        top < other.bottom && other.top < bottom

    /**
     * Returns whether at least a part of this layout is visible within the visible area of
     * this window.
     */
    private fun LayoutCoordinates.isVisibleInWindow(view: View): Boolean {
        // Bounds of a detached layout are meaningless, so it counts as hidden.
        if (!isAttached) return false
        // If the layout isn't part of a valid window then it isn't visible.
        if (!view.getGlobalVisibleRect(Rect())) return false
        val windowrect = Rect()
        view.getWindowVisibleDisplayFrame(windowrect)
        // Only vertical overlap is checked. Bounds with top 900 and bottom 1200 against a frame
        // with top 0 and bottom 1000 count as visible, because 900 < 1000 and 0 < 1200.
        return boundsInWindow().isOverlapping(windowrect)
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val context = LocalContext.current
        // The manager is created once per VideoState. Later recompositions reuse the stored one,
        // so ads are not requested again.
        if (videoState.imaManager().value == null) {
            videoState.imaManager().value = createImaManager(context)
        }

        // This is non-null because the block above assigns it whenever it is null.
        val imaManager = videoState.imaManager().value!!
        ImaManagerView(imaManager)
    }

    private fun createImaManager(context: Context): ImaManager {
        val imaManager = ImaManager.create(
            context,
            adResponseListener,
            videoState,
            adTagUrl,
            muted,
            fullscreen,
            lifecycle
        )
        // Ads are requested as soon as the manager exists, before anything is shown.
        imaManager.requestAds()
        return imaManager
    }

    @Composable
    fun ImaManagerView(content: ImaManager) {

        val isReady = remember { videoState.isReady() }

        // The player view is only composed once the state reports ready.
        if (isReady.value) {

            // This runs on every layout or position change, for example while scrolling.
            val videoModifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                // Determine if the view is currently visible
                val newVisibilityState = layoutCoordinates.isVisibleInWindow(content)

                // Only handle if state changed
                if (videoState.isVisible().value != newVisibilityState) {
                    // Playback is suspended or resumed only on a change, never on every layout
                    // pass.
                    if (newVisibilityState) {
                        content.onContentResumed()
                    } else {
                        content.suspendAds()
                    }
                    videoState.isVisible().value = newVisibilityState
                }
            }

            // The factory hands back the same manager instance, which is the View measured for
            // visibility.
            AndroidView(
                factory = { _ ->
                    content
                },
                modifier = videoModifier,
                onReset = { _ ->
                },
                onRelease = {
                    content.suspendAds()
                    videoState.isVisible().value = false
                },
            )
        }
    }
}
