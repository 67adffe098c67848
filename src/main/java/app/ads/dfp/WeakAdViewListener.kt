/*
 * Listens to an AdManagerAdView while holding it only through a WeakReference, so the listener
 * does not keep the view alive. It forwards every callback to a DelegationAdListener and adds view
 * handling and performance tracking. On load it sizes and shows the view through
 * DfpAdLoadedHandler, and on failure it hides the view. If the view has been collected, those view
 * steps are skipped, but events still reach the listener.
 */
package app.ads.dfp

import ads.banner.AdResponseListener
import ads.banner.Logger2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import tracking.PerformanceEvent2.AdEvent2.AdImpression
import tracking.PerformanceEvent2.AdEvent2.AdLoaded
import tracking.PerformanceTracker
import java.lang.ref.WeakReference

public class WeakAdViewListener(
    private val weakAdView: WeakReference<AdManagerAdView>,
    private val dfpAdLoadedHandler: DfpAdLoadedHandler,
    private val listener: AdResponseListener,
    private val delegationAdListener: DelegationAdListener,
    private val eventTracker: PerformanceTracker?,
    private val adId: String?
) : AdListener() {

    private val adView: AdManagerAdView?
        get() = weakAdView.get()

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Logger2.error("onAdFailedToLoad : $loadAdError")
        // The view is hidden before the error event reaches the listener.
        adView?.let { dfpAdLoadedHandler.cleanUpAdView(it) }
        delegationAdListener.onAdFailedToLoad(loadAdError)
    }

    override fun onAdImpression() {
        delegationAdListener.onAdImpression()
        eventTracker?.track(AdImpression(adId))
    }

    override fun onAdLoaded() {
        // AdLoaded is tracked before Received is sent, and the view is laid out last; a null
        // adSize gives a width and height of 0.
        eventTracker?.track(AdLoaded(adId))
        delegationAdListener.onAdLoaded()
        adView?.let {
            dfpAdLoadedHandler.onAdViewLoaded(
                adView = it,
                listener = listener,
                width = it.adSize?.width ?: 0,
                height = it.adSize?.height ?: 0
            )
        }
    }

    override fun onAdClicked() = delegationAdListener.onAdClicked()

    override fun onAdClosed() = delegationAdListener.onAdClosed()

    override fun onAdOpened() = delegationAdListener.onAdOpened()

    public companion object WeakAdViewListenerFactory {
        // Builds the DelegationAdListener from the same listener given to WeakAdViewListener, so
        // both report to one AdResponseListener.
        public operator fun invoke(
            adView: WeakReference<AdManagerAdView>,
            dfpAdLoadedHandler: DfpAdLoadedHandler,
            listener: AdResponseListener,
            delegationAdListener: DelegationAdListener.Factory,
            eventTracker: PerformanceTracker?,
            adId: String?
        ): WeakAdViewListener {
            return WeakAdViewListener(
                adView,
                dfpAdLoadedHandler,
                listener,
                delegationAdListener.create(listener),
                eventTracker,
                adId
            )
        }
    }
}
