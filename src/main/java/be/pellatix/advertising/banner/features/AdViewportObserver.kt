package be.pellatix.advertising.banner.features

import ads.banner.DisplayPixelConverter
import ads.banner.PixelConverter
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.view.AdContainer
import device.source.DefaultScreenInfoSource
import device.ScreenInfo
import java.lang.ref.WeakReference

/**
 * Observe the viewport of an ad and notify a 'threshold hit' whenever the ad enters the viewport.
 *
 * This class unregisters its listeners once the ad has entered the viewport.
 *
 * @param adContainerView the ad container being observer
 * @param viewportTopMargin the ad is marked as in viewport when [adContainerView] top position is lower than this value
 * @param viewportBottomMargin the ad is marked as in viewport when [adContainerView] bottom position is higher than this value
 * @param onThresholdHit Lambda to call when this ad comes into view
 * @return the [AdViewportObserver] implementation.
 */
class AdViewportObserver(adContainerView: AdContainer,
                         private val viewportTopMargin: Int,
                         private val viewportBottomMargin: Int,
                         private val lifecycle: Lifecycle,
                         private val onThresholdHit: () -> Unit,
                         private val dpPixelConverter: PixelConverter = DisplayPixelConverter,
                         private val screenInfo: ScreenInfo = ScreenInfo(DefaultScreenInfoSource())) : ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    companion object Factory {
        fun create(adContainerView: AdContainer,
                   viewportTopMargin: Int,
                   viewportBottomMargin: Int,
                   lifecycle: Lifecycle,
                   onThresholdHit: () -> Unit): AdViewportObserver {
            return AdViewportObserver(adContainerView, viewportTopMargin, viewportBottomMargin, lifecycle, onThresholdHit)
        }
    }

    /**
     * The container is held weakly. After onDestroy clears it, scroll and attach callbacks do
     * nothing.
     */
    private val adContainerRef = WeakReference(adContainerView)
    private val adContainer get() = adContainerRef.get()

    private var viewTreeObserver: ViewTreeObserver? = null
    private var thresholdHit = false // used to make sure we thresholdhit only once

    init {
        // The scroll listener is only added once the container is attached, because it needs a
        // live view tree.
        adContainer?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    /**
     * This also removes the attach listener, so after it runs the scroll listener is never added
     * again on a later attach.
     */
    private fun unregisterListeners() {
        adContainer?.removeOnAttachStateChangeListener(this)
        // Removal uses the observer stored at attach time, which is the instance the listener was
        // added to.
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    /** Check whether the selected ad view is currently visible. */
    private fun isInViewport(view: View): Boolean {
        val adTopLocation = screenInfo.getViewTop(view)
        // A top of exactly 0 counts as offscreen, so that position never reports in viewport.
        if (isOffscreen(adTopLocation)) return false
        val context = view.context
        // Margins are in dp and are converted to px for this view's density. For example, 100 dp
        // at density 2 gives 200 px.
        val topThreshold = dpPixelConverter.dpToPx(context, viewportTopMargin)
        val bottomThreshold = dpPixelConverter.dpToPx(context, viewportBottomMargin)
        // Both distances must be below their thresholds in the same check.
        return getTopDistance(adTopLocation) < topThreshold &&
                getBottomDistance(adTopLocation, view) < bottomThreshold
    }

    /* DefaultLifecycleObserver */
    override fun onDestroy(owner: LifecycleOwner) {
        unregisterListeners()
        // With the reference gone, a posted onScrollChanged that is still pending finds no
        // container.
        adContainerRef.clear()
        lifecycle.removeObserver(this)
    }
    /* End DefaultLifecycleObserver */

    /* ViewTreeObserver.OnScrollChangedListener */
    override fun onScrollChanged() {
        adContainer?.let {
            // Listeners are dropped before the callback fires. The flag still matters, because the
            // check posted from attach can run after a scroll has already hit.
            if (isInViewport(it)) {
                unregisterListeners()
                if (!thresholdHit) {
                    thresholdHit = true
                    onThresholdHit()
                }
            }
        }
    }
    /* End ViewTreeObserver.OnScrollChangedListener */

    /* View.OnAttachStateChangeListener*/
    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = adContainer?.viewTreeObserver?.apply { addOnScrollChangedListener(this@AdViewportObserver) }
        // Posting runs one check after layout, so an ad already in the viewport fires without any
        // scroll.
        adContainer?.post { onScrollChanged() }
    }

    /**
     * Example: a view top of 300 with a window offset of 100 gives a distance of 200.
     */
    private fun getTopDistance(adTopLocation: Int) = adTopLocation - screenInfo.getWindowOffset()
    /**
     * Example: a top of 500 and a height of 200 give -700.
     */
    private fun getBottomDistance(adTopLocation: Int, view: View) = -adTopLocation - view.height
    private fun isOffscreen(adTopLocation: Int) = adTopLocation == 0

    override fun onViewDetachedFromWindow(v: View) {
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }
    /* End View.OnAttachStateChangeListener*/

}
