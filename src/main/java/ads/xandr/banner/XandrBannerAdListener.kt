/*
 * Adapts AppNexus SDK ad callbacks into AdResponseListener events and performance tracking. Banner
 * loads pass through the visibility controller, native loads go to the native handler, and
 * failures are mapped from SDK result codes to error events.
 */
package ads.xandr.banner

import ads.banner.AdResponseListener
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import be.pellatix.advertising.banner.base.AdEvent2.AdError2
import be.pellatix.advertising.banner.base.AdEvent2.AdStateEvent
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import tracking.PerformanceEvent2
import tracking.PerformanceTracker

class XandrBannerAdListener(
    private val listener: AdResponseListener,
    private val xandrAdLoadedHandler: AdVisibilityController,
    private val xandrNativeAdHandler: NativeAdListener2,
    private val performanceTracker: PerformanceTracker?,
    private val adUnitId: String?
) : AdListener {

    companion object XandrBannerAdListenerFactory {
        fun create(
            listener: AdResponseListener,
            xandrAdLoadedHandler: AdVisibilityController,
            xandrNativeAdHandler: NativeAdListener2,
            performanceTracker: PerformanceTracker?,
            adUnitId: String?
        ): XandrBannerAdListener {
            return XandrBannerAdListener(
                listener,
                xandrAdLoadedHandler,
                xandrNativeAdHandler,
                performanceTracker,
                adUnitId
            )
        }
    }

    override fun onAdClicked(adView: AdView) {
        listener.onAdResponse(AdStateEvent.AdClicked)
    }

    /**
     * A click with a URL sends AdClicked first, then UnhandledAdClick with the URL, so listeners
     * see both in that order.
     */
    override fun onAdClicked(adView: AdView, url: String) {
        listener.onAdResponse(AdStateEvent.AdClicked)
        listener.onAdResponse(AdStateEvent.UnhandledAdClick(url))
    }

    override fun onAdCollapsed(adView: AdView) {
    }

    override fun onAdExpanded(adView: AdView) {
        listener.onAdResponse(AdStateEvent.OverlayOpened)
    }

    /**
     * Records AdWebViewLoaded for the given listener's ad unit; it is only called from the
     * visual-state callback in handleAdLoaded.
     */
    private fun reportRenderPerformance(
        performanceTracker: PerformanceTracker,
        listener: XandrBannerAdListener,
        requestId: Long
    ) {
        performanceTracker.track(PerformanceEvent2.AdEvent2.AdWebViewLoaded(listener.adUnitId))
    }

    /**
     * Shared by onAdLoaded and onLazyAdLoaded: tracks AdLoaded, sends Received with the creative
     * id, then for banner views lets the visibility controller send BrandSafetyViolation or
     * SizeChanged.
     */
    private fun handleAdLoaded(adView: AdView) {
        performanceTracker?.track(PerformanceEvent2.AdEvent2.AdLoaded(adUnitId))
        listener.onAdResponse(AdStateEvent.Received(adView.adResponseInfo.creativeId))

        if (adView is BannerAdView) {
            xandrAdLoadedHandler.updateVisibility(
                adView,
                listener,
                adView.creativeWidth,
                adView.creativeHeight
            )
            // report once the web view's visual state is ready
            performanceTracker?.let { tracker ->
                val webView = adView.getChildAt(0)
                // The first child is expected to be the web view; if it is not, or the
                // visual-state callback is unsupported, no render event is tracked.
                if (webView is WebView && WebViewFeature.isFeatureSupported("VISUAL_STATE_CALLBACK")) {
                    // The callback fires once the web view's content as of this call is ready to
                    // draw; the given request id is passed back as it.
                    WebViewCompat.postVisualStateCallback(webView, 123L) {
                        reportRenderPerformance(tracker, this@XandrBannerAdListener, it)
                    }
                }
            }
        }
    }

    override fun onAdLoaded(adView: AdView) {
        handleAdLoaded(adView)
    }

    /**
     * Native responses skip visibility handling; after Received the response goes to the native
     * handler.
     */
    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
        performanceTracker?.track(PerformanceEvent2.AdEvent2.AdLoaded(adUnitId))
        listener.onAdResponse(AdStateEvent.Received(nativeAdResponse.adResponseInfo.creativeId))
        xandrNativeAdHandler.onNativeAdLoaded(nativeAdResponse)
    }

    override fun onLazyAdLoaded(adView: AdView) {
        handleAdLoaded(adView)
    }

    /**
     * The four known codes map to their errors; any other code becomes CustomError with the
     * numeric code in its message.
     */
    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
        listener.onAdResponse(
            when (resultCode.code) {
                ResultCode.INTERNAL_ERROR -> AdError2.InternalError
                ResultCode.INVALID_REQUEST -> AdError2.InvalidRequest
                ResultCode.NETWORK_ERROR -> AdError2.NetworkError
                ResultCode.UNABLE_TO_FILL -> AdError2.NoFill
                else -> AdError2.CustomError("Some unknown failure happened while loading the ad. The error code is: ${resultCode.code}")
            }
        )
    }

    /**
     * Impressions are tracked for performance before being reported to the listener.
     */
    override fun onAdImpression(adView: AdView) {
        performanceTracker?.track(PerformanceEvent2.AdEvent2.AdImpression(adUnitId))
        listener.onAdResponse(AdStateEvent.ImpressionRecorded)
    }
}
