/*
 * Builds the featured list's dimension data from two screen-size providers. The width fraction is
 * taken directly from the home-page provider, while the last-item flag is derived from the current
 * size category and orientation.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomeFeaturedDimensionsThemeData(
    val widthFraction: Float,
    val isLastItemMaxWidth: Boolean,
) {

    class Factory(
        private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {

        /**
         * A getter, so it is recomputed on every access and follows the provider's current state.
         * Only a Small screen in Portrait gives true; Small in landscape gives false, and Medium,
         * Large and ExtraLarge always give false.
         */
        private val isLastItemMaxWidth: Boolean
            get() = when (screenSizeDimensionProvider.currentScreenSize) {
                ScreenSizeCategory.Small -> screenSizeDimensionProvider.orientation == Orientation.Portrait
                ScreenSizeCategory.Medium -> false
                ScreenSizeCategory.Large -> false
                ScreenSizeCategory.ExtraLarge -> false
            }

        /**
         * Both values are read when this is called, so calling it again after a screen change
         * yields fresh data.
         */
        fun create(): HomeFeaturedDimensionsThemeData = HomeFeaturedDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
            isLastItemMaxWidth = isLastItemMaxWidth,
        )
    }
}
