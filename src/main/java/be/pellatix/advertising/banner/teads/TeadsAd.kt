/*
 * Shows a Teads in-read ad inside a FrameLayout and sends the ad request while the view is being
 * constructed. The init block passes this view to a TeadsListener as its container, so the ad view
 * the SDK returns is added to this layout. The init block then records a request-sent event and
 * starts observing the host lifecycle. On destroy, the view drops its children and stops
 * observing. The companion create supplies defaults for programmatic use.
 */
package be.pellatix.advertising.banner.teads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdResponseListener
import ads.banner.Logger2
import tracking.PerformanceEvent2
import tracking.PerformanceTracker
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdPlacement

/**
 * The two listener factories are constructor parameters, so the listeners attached to the request
 * come from whatever objects are passed in; create supplies the companion objects as defaults.
 */
class TeadsAd(
        context: Context,
        adRequestSettings: AdRequestSettings,
        inReadAdPlacement: InReadAdPlacement,
        private val lifecycle: Lifecycle,
        private val adResponseListener: AdResponseListener,
        private val tracker: PerformanceTracker?,
        private val placementId: String?,
        private val teadsListenerFactory: TeadsListener.Companion,
        private val teadsVideoPlaybackListenerFactory: TeadsVideoPlaybackListener.Factory,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    init {
        contentDescription = "TeadsAd"

        // Because the request is sent from init, every construction issues exactly one request;
        // the listener gets this view as its container, so received ad views become children of
        // this layout.
        inReadAdPlacement.requestAd(
                adRequestSettings,
                teadsListenerFactory.create(adResponseListener, tracker, placementId, lifecycle, this),
                teadsVideoPlaybackListenerFactory.create(adResponseListener)
        )
        // The request-sent event is recorded after requestAd returns and is skipped entirely when
        // tracker is null.
        tracker?.track(PerformanceEvent2.AdEvent2.AdRequestSent(placementId))
        lifecycle.addObserver(this)
    }

    /**
     * Removes the views the listener added and unregisters, so no further lifecycle callbacks
     * reach this view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Logger2.debug("Teads Ad Destroyed")
        removeAllViews()
        lifecycle.removeObserver(this)
    }

    companion object {
        /**
         * Fills in the default listener factories, a null AttributeSet and style 0, so callers
         * only pass the request-specific values.
         */
        fun create(
                context: Context,
                adRequestSettings: AdRequestSettings,
                inReadAdPlacement: InReadAdPlacement,
                lifecycle: Lifecycle,
                adResponseListener: AdResponseListener,
                tracker: PerformanceTracker?,
                placementId: String?,
                teadsListenerFactory: TeadsListener.Companion = TeadsListener.Companion,
                teadsVideoPlaybackListenerFactory: TeadsVideoPlaybackListener.Factory = TeadsVideoPlaybackListener.Factory,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0
        ) = TeadsAd(
                context,
                adRequestSettings,
                inReadAdPlacement,
                lifecycle,
                adResponseListener,
                tracker,
                placementId,
                teadsListenerFactory,
                teadsVideoPlaybackListenerFactory,
                attrs,
                defStyleAttr
        )
    }
}
