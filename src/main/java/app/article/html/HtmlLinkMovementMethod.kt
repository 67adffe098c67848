package app.article.html

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets a [LinkClickListener] handle taps on the links of a text view; links it does not handle
 * open the usual way.
 */
internal class HtmlLinkMovementMethod(
    private val linkClickListener: LinkClickListener,
) : LinkMovementMethod() {

    fun interface LinkClickListener {
        /** @return true when the link was handled. */
        fun onLinkClicked(link: String): Boolean
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null && linkClickListener.onLinkClicked(link.url)) {
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
