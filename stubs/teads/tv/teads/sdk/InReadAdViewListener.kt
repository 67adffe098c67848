// Stand-in for tv.teads.sdk.InReadAdViewListener of the Teads SDK (library not served).
package tv.teads.sdk

import tv.teads.sdk.renderer.InReadAdView

interface InReadAdViewListener {
    fun onAdReceived(ad: InReadAdView, adRatio: AdRatio)
    fun onAdRatioUpdate(adRatio: AdRatio)
    fun onAdError(errorCode: Int, description: String)
    fun onFailToReceiveAd(failReason: String)
    fun onAdClosed() {}
    fun onAdClicked() {}
    fun onAdImpression() {}
    fun onAdExpandedToFullscreen() {}
    fun onAdCollapsedFromFullscreen() {}
    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {}
}
