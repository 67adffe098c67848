package advertising.layout

import android.content.Context

/**
 * Works out how far, in px, an interscroller's content is scrolled beyond the ad's own screen
 * position.
 */
interface VerticalMarginCalculator {
    /**
     * @param contentHeight the WebView content height, in dp
     * @param pxOffset a fixed offset from the creative's config, if it gives one
     */
    fun calculateMargin(context: Context, contentHeight: Int, pxOffset: Int?): Int
}

/**
 * Uses the creative's offset when it gives one; otherwise keeps the content centred on the
 * screen while the ad scrolls past.
 */
object DefaultVerticalMarginCalculator : VerticalMarginCalculator {
    override fun calculateMargin(context: Context, contentHeight: Int, pxOffset: Int?): Int {
        if (pxOffset != null) return pxOffset
        val metrics = context.resources.displayMetrics
        val contentHeightPx = (contentHeight * metrics.density).toInt()
        return (contentHeightPx - metrics.heightPixels) / 2
    }
}
