/*
 * Declares callbacks to show, hide or clear a given drawable.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun showDrawable(drawable: Drawable)
    fun hideDrawable(drawable: Drawable)
    fun clearDrawable(drawable: Drawable)
}
