package banner

import android.graphics.Rect
import android.view.View
import c2.s_2
import c2.t
import o1.h_2

fun s_2.isViewVisible(view: View): Boolean {
    if (!k()) {
        return false
    }

    if (!view.getGlobalVisibleRect(Rect())) {
        return false
    }

    val usableBounds = Rect()
    view.getWindowVisibleDisplayFrame(usableBounds)

    val bounds = t.c(this)
    return isOverlapping(bounds, usableBounds)
}

private fun isOverlapping(h: h_2, rect: Rect): Boolean {
    return h.i() > rect.left &&
            h.j() < rect.right &&
            h.l() < rect.bottom &&
            rect.top < h.e()
}
