package device.source

import android.view.View

/**
 * Where the screen facts come from: the screen height and a view's position on screen, in px.
 */
interface ScreenInfoSource {
    fun screenHeight(): Int

    fun locationOnScreen(view: View): IntArray
}
