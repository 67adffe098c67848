package device

import android.view.View
import device.source.ScreenInfoSource

/**
 * Screen positions in px: a view's top on screen, and the window offset, the screen's bottom edge
 * that a view's top is measured against to tell whether it has come into view.
 */
class ScreenInfo(private val source: ScreenInfoSource) {

    /** The view's top on screen; 0 for a view that is not laid out on screen. */
    fun getViewTop(view: View): Int = source.locationOnScreen(view)[1]

    fun getWindowOffset(): Int = source.screenHeight()
}
