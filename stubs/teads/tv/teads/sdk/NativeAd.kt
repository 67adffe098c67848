// Stand-in for tv.teads.sdk.NativeAd of the Teads SDK (library not served): a received native ad
// with the views registered to it. None is ever received here.
package tv.teads.sdk

import android.view.View
import java.util.UUID

class NativeAd(val requestIdentifier: UUID) {
    private val friendlyViews = mutableListOf<View>()

    fun addFriendlyView(view: View) {
        friendlyViews += view
    }

    fun clean() {
        friendlyViews.clear()
    }
}
