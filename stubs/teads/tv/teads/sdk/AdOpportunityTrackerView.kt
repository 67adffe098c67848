// Stand-in for tv.teads.sdk.AdOpportunityTrackerView of the Teads SDK (library not served):
// an empty view marking the ad slot; no pixel is fired.
package tv.teads.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdOpportunityTrackerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    var pixelsHydrated: Boolean = false
        private set

    fun hydratePixels(visible: Any?) {
        pixelsHydrated = true
    }
}
