/*
 * Picks the home page width fraction, checking orientation before screen size, which is the
 * reverse order of the bundle and detail providers.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

class HomePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
) {

    /**
     * Recomputed on each read from the shared ScreenSizeDimensionProvider.
     */
    @Suppress("MagicNumber")
    val widthFraction: Float
        get() {
            // Portrait gives 1.0 for every size category, and only landscape narrows the width.
            // Small in landscape stays at 1.0, and ExtraLarge in landscape gives 0.7.
            return when (screenSizeDimensionProvider.orientation) {
                Orientation.Portrait -> 1.0f
                Orientation.Landscape -> {
                    when (screenSizeDimensionProvider.currentScreenSize) {
                        ScreenSizeCategory.Small -> 1.0f
                        ScreenSizeCategory.Medium,
                        ScreenSizeCategory.Large,
                        ScreenSizeCategory.ExtraLarge -> 0.7f
                    }
                }
            }
        }
}
