/*
 * Wraps a banner ad view in a frame that follows a Lifecycle. The init block adds the banner as a
 * child and installs an ad listener on it that calls back into this view. When a native ad loads,
 * a native ad view built from the response is added on top. Resume and pause are forwarded to the
 * banner, and destroy tears it down and stops observing. The banner is held only weakly, so every
 * lifecycle call skips it once it has been collected.
 */
package be.pellatix.advertising.banner.xandr.view

import ads.banner.AdResponseListener
import ads.banner.Logger2
import ads.xandr.banner.AdVisibilityController
import ads.xandr.banner.NativeAdListener2
import ads.xandr.banner.XandrBannerAdListener
import ads.xandr.model.NativeAdResponseModel
import ads.xandr.model.XandrAdConfig
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import java.lang.ref.WeakReference
import tracking.PerformanceTracker

class XandrAd(
    bannerAdView: BannerAdView,
    private val lifecycle: Lifecycle,
    private val listener: AdResponseListener,
    private val xandrAdLoadedHandler: AdVisibilityController,
    private val nativeTemplates: List<NativeTemplate>,
    private val adConfig: XandrAdConfig,
    private val xandrNativeAdFactory: XandrNativeAd.Companion = XandrNativeAd.Companion,
    private val nativeAdResponseModelFactory: NativeAdResponseModel.Factory = NativeAdResponseModel.Factory,
    private val eventListener: TrackingEventsManager?,
    performanceTracker: PerformanceTracker?,
    adUnitId: String?,
    xandrAdListenerFactory: XandrBannerAdListener.XandrBannerAdListenerFactory = XandrBannerAdListener.XandrBannerAdListenerFactory,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(bannerAdView.context, attributeSet, defStyle), DefaultLifecycleObserver, NativeAdListener2 {

    /**
     * The context is taken once and kept strongly, so native views built later can use it even
     * after the banner is gone.
     */
    private val mContext = bannerAdView.context

    /**
     * Held weakly, so every use has to handle a banner view that is already gone.
     */
    private val adViewRef = WeakReference<BannerAdView?>(bannerAdView)

    init {
        bannerAdView.contentDescription = "Ad View"
        contentDescription = "XandrAd"

        addView(bannerAdView)
        // The observer is added here and removed in onDestroy.
        lifecycle.addObserver(this)
        // Passing this as the native listener is what routes native loads to onNativeAdLoaded.
        bannerAdView.adListener = xandrAdListenerFactory.create(
            listener,
            xandrAdLoadedHandler,
            this,
            performanceTracker,
            adUnitId
        )
    }

    override fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse) {
        // Each call adds another child and removes none. In a FrameLayout the new native view is
        // drawn above the banner and above any earlier native views.
        addView(
            xandrNativeAdFactory.create(
                mContext,
                nativeAdResponseModel = nativeAdResponseModelFactory.create(
                    nativeAdResponse,
                    adConfig.nativeAdConfig
                ),
                adConfig = adConfig,
                xandrAdLoadedHandler = xandrAdLoadedHandler,
                trackingEventsManager = eventListener,
                adResponseListener = listener,
                nativeTemplates = nativeTemplates,
                lifecycle = lifecycle
            )
        )
    }

    // region Lifecycle Methods
    // ================================================================================
    // LifecycleObserver Methods
    // ================================================================================
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger2.debug("Xandr Ad resumed")
        // Skipped without notice if the banner has been collected.
        adView?.activityOnResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger2.debug("Xandr Ad paused")
        adView?.activityOnPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.debug("Xandr Ad Destroyed")
        // Tracking is unregistered before the banner is destroyed.
        NativeAdSDK.unRegisterTracking(adView)
        adView?.let {
            it.destroy()
            // The listener is cleared after destroy, so the banner no longer refers to this view.
            it.setAdListener(null)
        }
        // From here on this view receives no more lifecycle events.
        lifecycle.removeObserver(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Forces the banner to visible on every layout pass, overriding any visibility set
        // elsewhere.
        adView?.visibility = View.VISIBLE
    }

    /**
     * Read again on each access. It returns null once the banner has been collected.
     */
    private val adView get(): BannerAdView? = adViewRef.get()
    // endregion
}
