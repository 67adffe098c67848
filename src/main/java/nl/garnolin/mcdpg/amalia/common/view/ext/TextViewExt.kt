package nl.garnolin.mcdpg.amalia.common.view.ext

import android.widget.TextView

/**
 * Calculates the maximum number of lines that can be shown based
 * upon the height of the view.
 *
 * This extension registers an OnGlobalLayoutListener
 */
public fun TextView.setMaxLinesByHeight() {
    viewTreeObserver.addOnGlobalLayoutListener {
        // Integer division drops a partly fitting line: height 310 with lineHeight 50 gives 6.
        // Set only on a change: setMaxLines always requests a layout, which would run this again.
        (height / lineHeight).let { if (it != maxLines) maxLines = it }
    }
}
