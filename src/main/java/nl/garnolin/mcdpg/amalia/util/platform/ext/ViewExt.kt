/*
 * Swaps a view's layout params for the object the update lambda returns, then assigns it back to
 * the view.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View
import android.view.ViewGroup

fun View.updateLayoutParams(update: ViewGroup.LayoutParams.() -> ViewGroup.LayoutParams) {
    val lp = layoutParams
    layoutParams = lp.update()
}
