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
        maxLines = height / lineHeight
    }
}
