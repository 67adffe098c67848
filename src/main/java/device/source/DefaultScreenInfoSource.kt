package device.source

import android.content.res.Resources
import android.view.View

/**
 * Reads the screen height from the system display metrics and a view's position from the view
 * itself.
 */
class DefaultScreenInfoSource : ScreenInfoSource {
    override fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    override fun locationOnScreen(view: View): IntArray = IntArray(2).also(view::getLocationOnScreen)
}
