/*
 * Offers static counterparts of DrawableCallback's three methods, each taking the callback and the
 * drawable as parameters.
 */
package app.drawable

import android.graphics.drawable.Drawable

// No-op default implementations of the DrawableCallback methods
object DrawableHelper {
    /**
     * JvmStatic lets Java call these as plain static methods.
     */
    @JvmStatic
    fun showDrawable(callback: DrawableCallback, drawable: Drawable) {
    }

    @JvmStatic
    fun hideDrawable(callback: DrawableCallback, drawable: Drawable) {
    }

    @JvmStatic
    fun clearDrawable(callback: DrawableCallback, drawable: Drawable) {
    }
}
