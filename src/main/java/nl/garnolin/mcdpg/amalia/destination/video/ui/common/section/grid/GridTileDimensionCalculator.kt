package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory

class GridTileDimensionCalculator {

    /**
     * Get amount of columns for a grid, based on a [ScreenSizeCategory]
     */
    fun getColumnCount(screenSize: ScreenSizeCategory): Int {
        // This `when` has no else branch, so adding a ScreenSizeCategory breaks compilation here
        // until it is given a column count.
        return when (screenSize) {
            ScreenSizeCategory.Small -> 1
            ScreenSizeCategory.Medium -> 1
            ScreenSizeCategory.Large -> 2
            ScreenSizeCategory.ExtraLarge -> 3
        }
    }
}
