/*
 * Receives in-read placement callbacks and turns them into AdResponseListener events. It also
 * places the views the SDK delivers into the container view. The container and the received ad
 * view are held through weak references, so once either has been collected, view work such as
 * adding, hiding or cleaning is skipped, but events are still sent. The listener observes the
 * lifecycle from construction, and on destroy it cleans the received ad and unregisters. Size
 * reports go through notifyAdSize, which converts the container's pixel width and the ratio's
 * height to dp.
 */
package be.pellatix.advertising.banner.teads

import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdResponseListener
import ads.banner.DisplayPixelConverter
import ads.banner.PixelConverter
import be.pellatix.advertising.banner.base.AdEvent2
import java.lang.ref.WeakReference
import tracking.PerformanceEvent2
import tracking.PerformanceTracker
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdRatio
import tv.teads.sdk.InReadAdViewListener
import tv.teads.sdk.renderer.InReadAdView

class TeadsListener(
        private val listener: AdResponseListener,
        private val tracker: PerformanceTracker?,
        private val placementId: String?,
        private val lifecycle: Lifecycle,
        container: ViewGroup,
        private val dpPixelConverter: PixelConverter = DisplayPixelConverter
) : InReadAdViewListener, DefaultLifecycleObserver {

    /**
     * Stays empty until onAdReceived, so error callbacks that arrive before an ad only send the
     * error event.
     */
    private var adView = WeakReference<InReadAdView?>(null)
    /**
     * A weak reference, so this listener does not keep the container view alive.
     */
    private val container = WeakReference(container)

    init {
        lifecycle.addObserver(this)
    }

    // Reports the ad size in dp, based on the container width and the ad's ratio
    private fun notifyAdSize(ratio: AdRatio) {
        // With no container there is no SizeChanged event at all; measuredWidth is read as is, so
        // before the container is measured the reported width is 0.
        val context = getContainer()?.context ?: return
        getContainer()?.run {
            measuredWidth.also { width ->
                ratio.calculateHeight(width).also { height ->
                    listener.onAdResponse(
                            AdEvent2.AdStateEvent.SizeChanged(
                                    width = dpPixelConverter.pxToDp(context, width),
                                    height = dpPixelConverter.pxToDp(context, height)
                            )
                    )
                }
            }
        }
    }

    override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) {
        adView = WeakReference(ad)
        // Ties the ad to the same lifecycle this listener observes.
        ad.inReadAd.registerLifecycle(lifecycle)
        // The ad fills the container's width and wraps its height; the loaded and size events
        // below are still sent if the container is gone.
        getContainer()?.addView(ad, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        tracker?.track(PerformanceEvent2.AdEvent2.AdLoaded(placementId))
        // RatioChanged is always sent before SizeChanged, both here and in onAdRatioUpdate.
        listener.onAdResponse(AdEvent2.AdStateEvent.RatioChanged())
        notifyAdSize(adRatio)
    }

    override fun onAdError(errorCode: Int, description: String) {
        // This hides the received ad view; it does not remove the view from the container.
        getAdView()?.visibility = GONE
        listener.onAdResponse(AdEvent2.AdError2.CustomError("Ad error - Code: $errorCode - Description: $description"))
    }

    override fun onAdRatioUpdate(adRatio: AdRatio) {
        listener.onAdResponse(AdEvent2.AdStateEvent.RatioChanged())
        notifyAdSize(adRatio)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleans the ad before unregistering; if the ad view was never received or has been
        // collected, this only unregisters.
        getAdView()?.clean()
        lifecycle.removeObserver(this)
    }

    override fun onFailToReceiveAd(failReason: String) {
        getAdView()?.visibility = GONE
        listener.onAdResponse(AdEvent2.AdError2.CustomError("Failed to load Teads ad. Reason: $failReason"))
    }

    override fun onAdClosed() {
        listener.onAdResponse(AdEvent2.AdStateEvent.ReturnedFromAd)
    }

    override fun onAdCollapsedFromFullscreen() {
        listener.onAdResponse(AdEvent2.AdStateEvent.FullscreenClosed)
    }

    override fun onAdExpandedToFullscreen() {
        listener.onAdResponse(AdEvent2.AdStateEvent.FullscreenOpened)
    }

    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        // The tracker view goes into the same container as the ad, with the same layout params.
        getContainer()?.addView(trackerView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private fun getContainer() = container.get()

    private fun getAdView() = adView.get()

    companion object {
        fun create(
                listener: AdResponseListener,
                tracker: PerformanceTracker?,
                placementId: String?,
                lifecycle: Lifecycle,
                container: ViewGroup
        ) = TeadsListener(
                listener,
                tracker,
                placementId,
                lifecycle,
                container
        )
    }
}
