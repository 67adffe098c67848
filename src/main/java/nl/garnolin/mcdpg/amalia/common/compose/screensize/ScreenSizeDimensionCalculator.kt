package nl.garnolin.mcdpg.amalia.common.compose.screensize

/**
 * Every value depends only on the tablet flag; phones get full size and no corner radius.
 */
internal class ScreenSizeDimensionCalculator {

    // For large/tablet screens, use a specific width
    fun getContentWidthFraction(isTablet: Boolean): Float {
        return if (isTablet) {
            0.7f // 70% width on tablets
        } else {
            1f // Full width on phones
        }
    }

    fun getDialogCornerSize(isTablet: Boolean): Int {
        return if (isTablet) {
            20 // Add corner radius on tablets
        } else {
            0 // No corner radius on phones
        }
    }

    fun getDialogSizeFraction(isTablet: Boolean): Float {
        return if (isTablet) {
            0.9f // Use 90% of available space on tablets
        } else {
            1f // Use full size on phones
        }
    }
}
