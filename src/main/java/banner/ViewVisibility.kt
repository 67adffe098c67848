/*
 * Decides whether a composable is on screen. Its layout must be attached, the host view must show
 * some part, and its window bounds must overlap the view's visible display frame.
 */
package banner

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

fun LayoutCoordinates.isViewVisible(view: View): Boolean {
    if (!isAttached) {
        return false
    }

    if (!view.getGlobalVisibleRect(Rect())) {
        return false
    }

    val usableBounds = Rect()
    view.getWindowVisibleDisplayFrame(usableBounds)

    val bounds = boundsInWindow()
    return isOverlapping(bounds, usableBounds)
}

/**
 * Strict comparisons, so rectangles that only share an edge do not overlap.
 */
private fun isOverlapping(h: ComposeRect, rect: Rect): Boolean {
    return h.right > rect.left &&
            h.left < rect.right &&
            h.top < rect.bottom &&
            rect.top < h.bottom
}
