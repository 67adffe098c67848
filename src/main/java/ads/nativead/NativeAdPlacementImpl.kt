/*
 * Requests native ads for one placement id. Each request returns a new UUID at once and hands the
 * listener an opportunity tracker view. A coroutine then waits for the placement to be ready,
 * loads the ad and reports the outcome on the main dispatcher. On success it builds a NativeAd
 * that shares the request's performance tracker and logger bridge, and registers the tracker view
 * as a friendly view on that ad. A loader error, or any exception thrown along the way, ends in
 * onFailToReceiveAd.
 */
package ads.nativead

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import placement.AdPlacementBase
import tracking.PerformanceTracker
import tracking.TrackingSession
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.NativeAd
import tv.teads.sdk.NativeAdListener
import tv.teads.sdk.NativeAdPlacement
import tv.teads.sdk.engine.bridges.Bridges
import tv.teads.sdk.engine.bridges.LoggerBridge
import tv.teads.sdk.VideoPlaybackListener
import tv.teads.sdk.loader.AdLoaderResult
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger
import utils.ArticleDetailRepository
import utils.CallbackRunner

class NativeAdPlacementImpl(
    private val placementId: Int,
    sumoLogger: SumoLogger?,
    context: Context,
    settings: AdPlacementSettings,
    bridges: Bridges,
) : AdPlacementBase(context, settings, bridges, sumoLogger), NativeAdPlacement {

    override fun requestAd(adRequestSettings: AdRequestSettings, nativeAdListener: NativeAdListener): UUID =
        requestAd(adRequestSettings, nativeAdListener, null)

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener,
        videoPlaybackListener: VideoPlaybackListener?,
    ): UUID {
        val adId = UUID.randomUUID()

        // Every request builds its own tracker view, performance tracker, tracking session and
        // logger bridge, so its metrics stay apart from other requests. The session and the bridge
        // both record into the same tracker.
        val slotTrackerView = AdOpportunityTrackerView(context)
        val opportunityTracker = PerformanceTracker(sumoLogger)
        val sumoOpportunityTracker = TrackingSession(sumoLogger, opportunityTracker)
        val loggerBridge = LoggerBridge(sumoLogger, opportunityTracker)

        // The view is handed over before loading starts, so the listener gets it even when the
        // request later fails.
        CallbackRunner.run {
            nativeAdListener.adOpportunityTrackerView(slotTrackerView)
        }

        CoroutineScope(ArticleDetailRepository.instance.dispatcher()).launch {
            try {
                TeadsLog.d(LOG_TAG, "Waiting placement to be ready for ad request")
                // Suspends until the base placement supplies a loader, and any exception thrown
                // here goes to the catch block below.
                val adLoader = awaitReady()

                TeadsLog.d(LOG_TAG, "Request Native Ad")
                val nativeAdResult = adLoader.loadAd(placementId, settings, adRequestSettings)

                // Pixels are hydrated and the response is recorded before the branch, so both
                // success and error results pass through these steps.
                slotTrackerView.hydratePixels(nativeAdResult.adSlotVisible)
                opportunityTracker.record(SumoLogger.Companion.b_2.AdResponse.a())
                when (nativeAdResult) {
                    is AdLoaderResult.AdLoaderSuccess -> {
                        val nativeAd = NativeAd.a(
                            context,
                            sumoOpportunityTracker,
                            placementId,
                            nativeAdResult.ad,
                            settings,
                            adLoader.loaderId(),
                            adId,
                            bridges.copy(context, loggerBridge),
                            nativeAdListener,
                            videoPlaybackListener,
                        )
                        nativeAd.addFriendlyView(slotTrackerView)
                        // The listener callbacks run on Dispatchers.Main, and the AdReady record
                        // is made there, just before onAdReceived.
                        withContext(Dispatchers.Main) {
                            opportunityTracker.record(SumoLogger.Companion.b_2.AdReady.a())
                            nativeAdListener.onAdReceived(nativeAd)
                        }
                        return@launch
                    }

                    is AdLoaderResult.AdLoaderError -> withContext(Dispatchers.Main) {
                        nativeAdListener.onFailToReceiveAd(nativeAdResult.error)
                    }

                    else -> Unit
                }
            } catch (e: Exception) {
                // Covers failures in waiting, loading or building the ad. The failure is logged
                // locally, and also to the sumo logger when one exists, then reported with a fixed
                // error string.
                TeadsLog.e(LOG_TAG, "No ad problem", e)
                sumoLogger?.e("NativeAdAvailableError", "Native ad loading error", e)
                withContext(Dispatchers.Main) {
                    nativeAdListener.onFailToReceiveAd("nativePlacement-internal-error")
                }
            }
        }
        return adId
    }

    companion object {
        private const val LOG_TAG = "NativeAdPlacement"
    }
}
