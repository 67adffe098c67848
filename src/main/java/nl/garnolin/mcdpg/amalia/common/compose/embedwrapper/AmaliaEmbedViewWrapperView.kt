/*
 * Frame that shows one embedded view at a time through setEmbed, clearing the previous one and
 * detaching the new view from its old parent.
 */
package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class AmaliaEmbedViewWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun setEmbed(view: View) {
        removeEmbed()
        // Android throws when adding a view that still has a parent, so a reused view is detached
        // first.
        view.parent?.let { it as? ViewGroup }?.removeView(view)
        addView(view)
    }

    fun removeEmbed() {
        removeAllViews()
    }
}
