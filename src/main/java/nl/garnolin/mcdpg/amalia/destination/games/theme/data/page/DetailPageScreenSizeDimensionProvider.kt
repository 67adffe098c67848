/*
 * Picks the detail page width fraction from the screen size category and orientation reported by
 * the shared ScreenSizeDimensionProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

class DetailPageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
) {

    /**
     * Recomputed on every read. It follows the bundle page rule, except that landscape on Medium
     * and larger gives 0.5 rather than 0.4.
     */
    @Suppress("MagicNumber")
    val widthFraction: Float
        get() {
            // Small returns 1.0 before orientation is read. Large in portrait, for example,
            // returns 0.7.
            return when (screenSizeDimensionProvider.currentScreenSize) {
                ScreenSizeCategory.Small -> 1.0f
                ScreenSizeCategory.Medium,
                ScreenSizeCategory.Large,
                ScreenSizeCategory.ExtraLarge -> {
                    when (screenSizeDimensionProvider.orientation) {
                        Orientation.Portrait -> 0.7f
                        Orientation.Landscape -> 0.5f
                    }
                }
            }
        }
}
