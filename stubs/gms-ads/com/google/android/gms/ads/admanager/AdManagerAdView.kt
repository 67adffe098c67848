// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView of play-services-ads (classes not served).
// No ad is fetched: loadAd reports "no fill" to the listener on the main thread, as the library does
// when the ad server returns nothing.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null

    var adUnitId: String? = null

    private var adSizes: Array<out AdSize> = emptyArray()

    /** The size of the loaded ad; none is ever loaded here. */
    val adSize: AdSize?
        get() = null

    private var destroyed = false

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }

    fun getAdSizes(): Array<out AdSize> = adSizes

    fun loadAd(request: AdRequest) {
        if (destroyed) return
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) {
                adListener?.onAdFailedToLoad(
                    LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")
                )
            }
        }
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        destroyed = true
        adListener = null
        removeAllViews()
    }
}
