/*
 * Picks the bundle page width fraction from the current screen size category and orientation, both
 * read from the shared ScreenSizeDimensionProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

class BundlePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
) {

    /**
     * This is a getter, so each read queries the provider again and reflects the current size and
     * orientation rather than a cached value.
     */
    @Suppress("MagicNumber")
    val widthFraction: Float
        get() {
            // Size is checked before orientation. Small gives 1.0 in both orientations, while
            // Medium gives 0.4 in landscape and 0.7 in portrait.
            return when (screenSizeDimensionProvider.currentScreenSize) {
                ScreenSizeCategory.Small -> 1.0f
                ScreenSizeCategory.Medium,
                ScreenSizeCategory.Large,
                ScreenSizeCategory.ExtraLarge -> {
                    when (screenSizeDimensionProvider.orientation) {
                        Orientation.Portrait -> 0.7f
                        Orientation.Landscape -> 0.4f
                    }
                }
            }
        }
}
