/*
 * Gives view groups a synchronous measure and layout of children at the parent's full size, plus
 * flattening of a view tree and child lookup that returns null instead of throwing. Each forcing
 * variant goes through one private helper, which needs the host to be measured already.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View
import android.view.ViewGroup

fun ViewGroup.forceLayoutChildren() {
    (0 until childCount).forEach {
        forceLayout(getChildAt(it), this)
    }
}

// Measures the view exactly to the host's measured size and lays it out at the origin.
private fun forceLayout(view: View, host: ViewGroup) {
    view.measure(
        View.MeasureSpec.makeMeasureSpec(host.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(host.measuredHeight, View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

fun View.forceLayoutChildren() {
    // Views without a ViewGroup parent are skipped without notice. This variant sizes the receiver
    // itself to its parent, not the receiver's children.
    val host = parent as? ViewGroup ?: return
    forceLayout(this, host)
}

fun ViewGroup.forceLayoutChildren(children: List<View>) {
    children.forEach {
        forceLayout(it, this)
    }
}

fun ViewGroup.setChildView(view: View) {
    removeAllViews()
    addView(view)
}

fun ViewGroup.getAllViews(): List<View> {
    return if (this.childCount == 0)
        mutableListOf(this)
    else
        mutableListOf<View>(this).also { views ->
            (0 until this.childCount).forEach { i ->
                (this.getChildAt(i) as? ViewGroup)?.getAllViews()
                    ?.let { views.addAll(it) }
            }
        }
}

fun ViewGroup.updateLayoutParams(update: ViewGroup.LayoutParams.() -> ViewGroup.LayoutParams) {
    val lp = layoutParams
    layoutParams = lp.update()
}

fun ViewGroup.getChildAtOrNull(index: Int): View? = if (this.childCount > 0) {
    try {
        this.getChildAt(index)
    } catch (e: Exception) {
        null
    }
} else {
    null
}
