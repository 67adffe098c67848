/*
 * Adds to DrawableCallback a getter for a view of nullable type T.
 */
package app.drawable

import android.view.View

interface DrawableViewTarget<T : View?> : DrawableCallback {
    fun getView(): T
}
