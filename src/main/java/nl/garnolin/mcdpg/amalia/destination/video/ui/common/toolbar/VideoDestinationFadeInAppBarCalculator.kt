/*
 * Turns a scroll distance into a collapse offset, a content alpha and a background alpha for a
 * fading app bar. Callers get the relevant scroll range from getMaxRelevantScrollDistance and pass
 * it, as an Int, to both alpha functions.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

internal class VideoDestinationFadeInAppBarCalculator {
    /**
     * Divides by the smallest factor, 0.25, so a max height of 200 px gives 800 px.
     */
    fun getMaxRelevantScrollDistance(heightPxsMax: Int) :Float {
        return heightPxsMax / minOf(TOOLBAR_BACKGROUND_FADE_IN_SPEED, TOOLBAR_COLLAPSE_FACTOR, TOOLBAR_CONTENT_FADE_OUT_FACTOR)
    }

    fun calculateOffset(isAppBarPinned: Boolean, scrollDistance: Float): Int {
        if (!isAppBarPinned) return 0

        return (scrollDistance * TOOLBAR_COLLAPSE_FACTOR).toInt()
    }

    fun calculateContentAlpha(isAppBarPinned: Boolean, maxRelevantScrollDistance: Int, scrollDistance: Float): Float {
        if (!isAppBarPinned) return 1f
        if (maxRelevantScrollDistance == 0) return 1f

        // With a max of 800, content alpha is 0.5 at scroll 800 and reaches 0 at 1600, where it is
        // then clamped.
        return (1 - (scrollDistance * (TOOLBAR_CONTENT_FADE_OUT_FACTOR / maxRelevantScrollDistance)))
            .coerceAtLeast(0f)
    }

    fun calculateBackgroundAlpha(
        scrollDistance: Float,
        maxRelevantScrollDistance: Int,
    ): Float {
        if (maxRelevantScrollDistance == 0) {
            return 1f
        }

        val scrollFraction = scrollDistance * (TOOLBAR_BACKGROUND_FADE_IN_SPEED / maxRelevantScrollDistance)
        // Background alpha rises at the same rate, for example 0.5 at scroll 800 with a max of
        // 800, and is clamped to the range 0 to 1.
        return scrollFraction.coerceIn(0f, 1f)
    }

    private companion object {
        const val TOOLBAR_COLLAPSE_FACTOR = 0.25f
        const val TOOLBAR_CONTENT_FADE_OUT_FACTOR = 0.5f
        const val TOOLBAR_BACKGROUND_FADE_IN_SPEED = 1f/2f
    }
}
