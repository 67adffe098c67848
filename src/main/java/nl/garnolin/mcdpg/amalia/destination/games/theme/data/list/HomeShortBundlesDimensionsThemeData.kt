/*
 * Holds the short bundles section's width fraction, which the factory copies from the home-page
 * provider on each create call. Unlike the featured and recently played dimensions, it does not
 * look at the screen-size category.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomeShortBundlesDimensionsThemeData(
    val widthFraction: Float,
) {

    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {

        fun create(): HomeShortBundlesDimensionsThemeData = HomeShortBundlesDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
        )
    }
}
