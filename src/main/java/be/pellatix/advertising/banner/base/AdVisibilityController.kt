/*
 * Shows or hides a banner view based on the size the ad reports, and sends the matching AdEvent2
 * to an optional listener. useGone decides whether a hidden ad is collapsed (GONE) or keeps its
 * space (INVISIBLE).
 */
package be.pellatix.advertising.banner.base

import ads.banner.AdResponseListener
import android.view.View

class AdVisibilityController(private val useGone: Boolean) {

    /**
     * When useGone is false, this leaves the view's visibility unchanged.
     */
    fun hideAd(adView: View) {
        if (useGone) adView.visibility = View.GONE
    }

    /**
     * A null listener only skips the notification; the visibility change still happens.
     */
    fun applyVisibility(adView: View, listener: AdResponseListener?, width: Int, height: Int) {
        // A 1x1 ad size marks an ad blocked for brand safety
        if (width == 1 && height == 1) {
            adView.visibility = if (useGone) View.GONE else View.INVISIBLE
            listener?.onAdResponse(AdEvent2.AdError2.BrandSafetyViolation)
        } else {
            adView.visibility = View.VISIBLE
            listener?.onAdResponse(AdEvent2.AdStateEvent.SizeChanged(width, height))
        }
    }
}
