package app.network2

import android.content.res.Resources

/**
 * The screen density sent along with content requests, so images come in a fitting size.
 */
object DisplayScale {
    fun getDisplayScale(): Float = Resources.getSystem().displayMetrics.density
}
