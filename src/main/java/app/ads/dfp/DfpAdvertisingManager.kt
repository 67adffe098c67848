/*
 * Starts a banner load for an Ad Manager config and returns the view wrapper at once, while the
 * request is built and sent in a coroutine. load checks consent first and creates and configures
 * the AdManagerAdView synchronously. It then launches work in the lifecycle owner's scope: header
 * bidding through the request builder on the main dispatcher, then loadAd on the io dispatcher.
 * Performance events mark bidding start, bidding end and request sent, each tagged with adId.
 */
package app.ads.dfp

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdLoader
import ads.banner.AdResponseListener
import ads.coroutines.CoroutineDispatchers
import ads.coroutines.CoroutineScopeProvider
import ads.dfp.DfpAdConfig
import ads.dfp.enhancer.BidderConfig
import ads.dfp.toAdSize
import be.pellatix.advertising.banner.base.AdEvent2.AdError2
import be.pellatix.advertising.banner.dfp.view.DfpAd
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.PerformanceEvent2.AdEvent2.AdHeaderBiddingFinished
import tracking.PerformanceEvent2.AdEvent2.AdHeaderBiddingStarted
import tracking.PerformanceEvent2.AdEvent2.AdRequestSent
import tracking.PerformanceTracker

public class DfpAdvertisingManager(
    requestEnhancers: List<BidderConfig>,
    private val eventTracker: PerformanceTracker?,
    private val adManagerAdViewFactory: AdManagerAdViewFactory = AdManagerAdViewFactory,
    private val dfpRequestBuilder: DfpRequestBuilder = DefaultDfpRequestBuilder(
        requestEnhancers
    ),
    private val scopeProvider: CoroutineScopeProvider = CoroutineScopeProvider,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers
) : AdLoader<DfpAdConfig, DfpAd>() {

    public override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        adConfig: DfpAdConfig,
        listener: AdResponseListener,
        adId: String?
    ): DfpAd? {

        // Without consent for Google ads no view is created, and the caller gets null plus a
        // ConsentMissing event.
        if (!adConfig.consents.canShowGoogleAds) {
            listener.onAdResponse(AdError2.ConsentMissing)
            return null
        }

        val adManagerAdView = adManagerAdViewFactory.createAdView(context)
        adManagerAdView.adUnitId = adConfig.adUnit
        // Every configured size is converted and passed as a vararg, so the view may serve any of
        // them.
        adManagerAdView.setAdSizes(*adConfig.sizes.map {
            it.toAdSize()
        }.toTypedArray())

        val scope = scopeProvider.provideScope(lifecycleOwner)
        scope.launch(dispatchers.main()) {
            eventTracker?.track(AdHeaderBiddingStarted(adId))
            val request = dfpRequestBuilder
                .buildRequest(context, adConfig, listener)
                .build()

            // Tracked only after all enhancers have returned and the request is built.
            eventTracker?.track(AdHeaderBiddingFinished(adId))

            withContext(dispatchers.io()) {
                // AdRequestSent is tracked only if loadAd returns normally; an OutOfMemoryError
                // becomes LowMemoryError instead, and other throwables propagate.
                try {
                    adManagerAdView.loadAd(request)
                    eventTracker?.track(AdRequestSent(adId))
                } catch (e: OutOfMemoryError) {
                    listener.onAdResponse(AdError2.LowMemoryError)
                }
            }
        }
        // The DfpAd is returned before the request is sent, so its ad may not have loaded yet.
        return DfpAd(
            adManagerAdView = adManagerAdView,
            lifecycle = lifecycleOwner.lifecycle,
            listener = listener,
            dfpAdLoadedHandler = DfpAdLoadedHandler(adConfig.adUx.useGone),
            performanceTracker = eventTracker,
            adId = adId
        )
    }

    public companion object {
        public fun create(
            requestEnhancers: List<BidderConfig>,
            eventTracker: PerformanceTracker?
        ): DfpAdvertisingManager {
            return DfpAdvertisingManager(
                requestEnhancers = requestEnhancers,
                eventTracker = eventTracker
            )
        }
    }
}
