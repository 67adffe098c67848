/*
 * Builds the recently played section's dimensions by pairing the home-page width fraction with a
 * grid size chosen from the screen-size category.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed.RecentlyPlayedGridSize
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomeRecentlyPlayedDimensionsThemeData(
    val widthFraction: Float,
    val gridSize: RecentlyPlayedGridSize,
) {

    class Factory(
        screenSizeDimensionProvider: ScreenSizeDimensionProvider,
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {

        /**
         * Evaluated once, when the factory is constructed, unlike widthFraction, which create
         * reads on every call. A factory built on a Small screen keeps returning Default even if
         * the category changes later. Only Small maps to Default; Medium, Large and ExtraLarge all
         * map to Large.
         */
        private val gridSize: RecentlyPlayedGridSize = when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> RecentlyPlayedGridSize.Default
            ScreenSizeCategory.Medium -> RecentlyPlayedGridSize.Large
            ScreenSizeCategory.Large -> RecentlyPlayedGridSize.Large
            ScreenSizeCategory.ExtraLarge -> RecentlyPlayedGridSize.Large
        }

        fun create(): HomeRecentlyPlayedDimensionsThemeData = HomeRecentlyPlayedDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
            gridSize = gridSize,
        )
    }
}
