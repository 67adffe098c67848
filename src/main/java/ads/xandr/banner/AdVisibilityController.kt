/*
 * Shows or hides a banner view by its creative size and reports the result to an optional
 * listener.
 */
package ads.xandr.banner

import ads.banner.AdResponseListener
import android.view.View
import be.pellatix.advertising.banner.base.AdEvent2.AdError2
import be.pellatix.advertising.banner.base.AdEvent2.AdStateEvent

/**
 * Handles the visibility state of the ad view.
 */
class AdVisibilityController(private val collapseWhenHidden: Boolean) {
    fun updateVisibility(adView: View, listener: AdResponseListener?, width: Int, height: Int) {
        // A 1x1 creative counts as blocked: the view is hidden and BrandSafetyViolation is sent;
        // e.g. 300x250 shows it and sends SizeChanged(300, 250).
        if (width == 1 && height == 1) {
            adView.visibility = if (collapseWhenHidden) {
                View.GONE
            } else {
                View.INVISIBLE
            }
            listener?.onAdResponse(AdError2.BrandSafetyViolation)
        } else {
            adView.visibility = View.VISIBLE
            listener?.onAdResponse(AdStateEvent.SizeChanged(width, height))
        }
    }
}
