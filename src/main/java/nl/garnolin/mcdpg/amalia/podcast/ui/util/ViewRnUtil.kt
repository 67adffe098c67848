package nl.garnolin.mcdpg.amalia.podcast.ui.util

import android.view.View

/**
 * The View Utility class for some RN workarounds for views.
 */
internal object ViewRnUtil {

    private const val ALPHA_VISIBLE = 1f

    // Near-zero instead of 0f: the view is effectively invisible without being fully transparent.
    private const val ALPHA_INVISIBLE = 0.0001f

    /**
     * Exact comparison, so only alpha 1f counts as visible; any partial alpha reads as hidden.
     */
    internal fun View.isVisibleByTransparency(): Boolean = this.alpha == ALPHA_VISIBLE

    internal fun View.setVisibleByTransparency(visible: Boolean) {
        this.alpha = if (visible) ALPHA_VISIBLE else ALPHA_INVISIBLE
    }
}
