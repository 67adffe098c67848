// Stand-in for tv.teads.sdk.AdRatio of the Teads SDK (library not served): the creative's width/height ratio.
package tv.teads.sdk

class AdRatio(private val ratio: Float) {
    /** The height that keeps the ratio for the given width. */
    fun calculateHeight(width: Int): Int = if (ratio <= 0f) 0 else Math.round(width / ratio)

    fun getAdSlotRatio(): Float = ratio
}
