/*
 * Maps a width in dp to one of four screen size categories. It checks the thresholds from largest
 * to smallest, so the first lower bound the value reaches decides the category, and a negative
 * width throws.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException

internal class ScreenSizeCategoryCalculator {
    fun calculate(dp: Dp): ScreenSizeCategory {
        return with(InitialDp) {
            when {
                // The order matters. For example, 800.dp fails the 1024 check and stops at Large.
                // Testing SMALL first would put every non-negative width in Small.
                dp >= EXTRA_LARGE -> ScreenSizeCategory.ExtraLarge
                dp >= LARGE -> ScreenSizeCategory.Large
                dp >= MEDIUM -> ScreenSizeCategory.Medium
                dp >= SMALL -> ScreenSizeCategory.Small
                else -> throw AmaliaIllegalArgumentException(
                    "Cannot calculate screen size category for invalid dp value: $dp",
                )
            }
        }
    }

    /**
     * Inclusive lower bounds of each category. Because SMALL is zero, only negative widths reach
     * the exception.
     */
    private object InitialDp {
        val SMALL = 0.dp
        val MEDIUM = 500.dp
        val LARGE = 768.dp
        val EXTRA_LARGE = 1024.dp
    }
}
