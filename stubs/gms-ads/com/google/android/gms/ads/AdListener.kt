// Stand-in for com.google.android.gms.ads.AdListener of play-services-ads (its classes are not served):
// the callbacks the project overrides, all doing nothing by default.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}
