// Stand-in for tv.teads.sdk.NativeAdListener of the Teads SDK (library not served).
package tv.teads.sdk

interface NativeAdListener {
    fun onAdReceived(nativeAd: NativeAd)
    fun onFailToReceiveAd(failReason: String)
    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {}
    fun onAdClicked() {}
    fun onAdImpression() {}
    fun onAdError(code: Int, description: String) {}
}
