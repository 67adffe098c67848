// Stand-in for the IAB Open Measurement SDK (omsdk-android, com.iab.omid.library.*; not served):
// one measured ad: the ad view is registered, then the session is started and at last finished.
// The stand-in keeps the session's state; it measures nothing.
package com.iab.omid.library.pellatix.adsession

import android.view.View
import com.iab.omid.library.pellatix.Omid
import java.lang.ref.WeakReference

class AdSession private constructor(
    val configuration: AdSessionConfiguration,
    val context: AdSessionContext,
) {
    private var adView: WeakReference<View>? = null
    var isStarted = false
        private set
    var isFinished = false
        private set

    fun registerAdView(view: View?) {
        if (isFinished) return
        adView = view?.let(::WeakReference)
    }

    fun start() {
        if (isStarted || isFinished) return
        isStarted = true
    }

    fun finish() {
        if (isFinished) return
        isFinished = true
        adView = null
    }

    companion object {
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext): AdSession {
            check(Omid.isActive()) { "Method called before OM SDK activation" }
            return AdSession(configuration, context)
        }
    }
}
