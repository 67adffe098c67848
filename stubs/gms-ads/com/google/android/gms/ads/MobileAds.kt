// Stand-in for com.google.android.gms.ads.MobileAds of play-services-ads (its classes are not served):
// keeps the request configuration it is given.
package com.google.android.gms.ads

object MobileAds {
    @Volatile
    private var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration
}
