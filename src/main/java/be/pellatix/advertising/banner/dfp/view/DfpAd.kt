/*
 * Hosts an AdManagerAdView inside a RelativeLayout and drives its resume, pause and destroy from
 * both window attachment and a Lifecycle. The container keeps the ad view only through a weak
 * reference, so each call goes through adView and does nothing once that reference is empty.
 * Construction registers the lifecycle observer and installs the ad listener, and onDestroy undoes
 * both.
 */
package be.pellatix.advertising.banner.dfp.view

import ads.banner.AdResponseListener
import ads.banner.Logger2
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.dfp.DelegationAdListener
import app.ads.dfp.DfpAdLoadedHandler
import app.ads.dfp.WeakAdViewListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference
import tracking.PerformanceTracker

class DfpAd(adManagerAdView: AdManagerAdView,
            private val lifecycle: Lifecycle,
            listener: AdResponseListener,
            dfpAdLoadedHandler: DfpAdLoadedHandler,
            performanceTracker: PerformanceTracker?,
            adId: String?,
            dfpAdListenerFactory: WeakAdViewListener.WeakAdViewListenerFactory = WeakAdViewListener,
            adListenerFactory: DelegationAdListener.Factory = DelegationAdListener,
            attributeSet: AttributeSet? = null,
            defStyleAttr: Int = 0) : RelativeLayout(adManagerAdView.context, attributeSet, defStyleAttr), DefaultLifecycleObserver {
    private val adViewRef = WeakReference(adManagerAdView)

    private val adView
        get() = adViewRef.get()

    init {
        adManagerAdView.contentDescription = "Ad View"
        this.contentDescription = "DfpAd"

        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        gravity = Gravity.CENTER_VERTICAL
        adManagerAdView.layoutParams = params
        addView(adManagerAdView)
        lifecycle.addObserver(this)
        // The listener gets the same weak reference rather than the view itself, so it does not
        // keep the ad view alive on its own.
        adManagerAdView.adListener = dfpAdListenerFactory(adViewRef, dfpAdLoadedHandler, listener, adListenerFactory, performanceTracker, adId)
    }

    /**
     * Attaching resumes and detaching pauses, so the ad also follows window state between
     * lifecycle events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.debug("DFP Ad attached")
        adView?.resume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger2.debug("DFP Ad Destroyed")
        // The listener is detached before destroy, so the ad view stops sending callbacks to it.
        adView?.adListener = null
        adView?.destroy()
        // After clearing, every later pause or resume call finds a null adView and does nothing.
        adViewRef.clear()
        removeAllViews()
        lifecycle.removeObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.debug("DFP Ad detached")
        adView?.pause()
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger2.debug("DFP Ad paused")
        adView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger2.debug("DFP Ad resumed")
        adView?.resume()
    }
}
