/*
 * Sizes a loaded ad view to fill its parent's width and hands visibility to an
 * AdVisibilityController, which also hides the view on cleanup.
 */
package app.ads.dfp

import android.view.View
import android.widget.RelativeLayout
import ads.banner.AdResponseListener
import be.pellatix.advertising.banner.base.AdVisibilityController

/**
 * useGone only reaches the default controller; a supplied controller does not receive it.
 */
public class DfpAdLoadedHandler(
    useGone: Boolean,
    private val defaultAdLoadedHandlerDelegate: AdVisibilityController = AdVisibilityController(useGone)
) {

    public fun onAdViewLoaded(adView: View, listener: AdResponseListener, width: Int, height: Int) {
        // The loaded ad view matches its parent's width and wraps the ad's height.
        adView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        defaultAdLoadedHandlerDelegate.applyVisibility(adView, listener, width = width, height = height)
    }

    public fun cleanUpAdView(adView: View) {
        // WeakAdViewListener calls this on load failure; how the view is hidden is left to the
        // controller.
        defaultAdLoadedHandlerDelegate.hideAd(adView)
    }
}
