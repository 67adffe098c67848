/*
 * Turns an AdConfig into a ready-to-display TeadsAd. It takes the request settings and placement
 * settings from the config and creates an in-read placement for the stored ad type. It then hands
 * the placement, the owner's lifecycle, the listener and the tracker to the TeadsAd factory, and
 * constructing the TeadsAd sends the request. An OutOfMemoryError during any of this becomes a
 * LowMemoryError event and a null result.
 */
package be.pellatix.advertising.banner.teads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdLoader
import ads.banner.AdResponseListener
import be.pellatix.advertising.banner.base.AdEvent2
import ads2.AdPlacementFactory
import ads.teads.AdConfig
import tracking.PerformanceTracker

class TeadsAdProvider(
        private val adType: Int,
        private val adPlacementFactory: AdPlacementFactory = AdPlacementFactory,
        private val tracker: PerformanceTracker?,
        private val teadsAdFactory: TeadsAd.Companion = TeadsAd.Companion
) : AdLoader<AdConfig, TeadsAd>() {

    override fun load(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            config: AdConfig,
            listener: AdResponseListener,
            placementId: String?
    ): TeadsAd? {
        // Only OutOfMemoryError is caught here; any exception from the config, the placement
        // factory or the view constructor reaches the caller.
        try {
            return teadsAdFactory.create(
                    context = context,
                    adRequestSettings = config.adRequestSettings(),
                    inReadAdPlacement = adPlacementFactory.createInReadPlacement(context, adType, config.placementSettings()),
                    lifecycle = lifecycleOwner.lifecycle,
                    adResponseListener = listener,
                    tracker = tracker,
                    placementId = placementId
            )
        } catch (exception: OutOfMemoryError) {
            // The caller receives null and the listener receives LowMemoryError, so the failure is
            // reported through the same channel as other ad events.
            listener.onAdResponse(AdEvent2.AdError2.LowMemoryError)
            return null
        }
    }

    companion object {
        /**
         * Keeps the default placement factory and TeadsAd companion and only needs the ad type and
         * tracker.
         */
        fun create(adType: Int, tracker: PerformanceTracker?) = TeadsAdProvider(adType, tracker = tracker)
    }
}
