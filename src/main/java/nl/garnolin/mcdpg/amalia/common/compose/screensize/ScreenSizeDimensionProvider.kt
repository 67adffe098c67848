package nl.garnolin.mcdpg.amalia.common.compose.screensize

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

/**
 * Screen size facts the Compose screens lay themselves out by.
 */
interface ScreenSizeDimensionProvider {
    val currentScreenSize: ScreenSizeCategory
    val isTablet: Boolean
    val orientation: Orientation
    val contentWidthFraction: Float
    val dialogCornerSize: Int
    val dialogSizeFraction: Float
}
