/*
 * Builds the size settings for a home-page news item. Width and padding come from the screen-size
 * provider, while height and gradient share are fixed values.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.runtime.Stable
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

@Stable
internal data class HomeNewsItemDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val heightDp: Int,
    val gradientOverlayFraction: Float
) {
    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider
    ) {
        fun create(): HomeNewsItemDimensionsThemeData =
            HomeNewsItemDimensionsThemeData(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingCompensationDp,
                heightDp = 215,
                gradientOverlayFraction = 0.78f
            )
    }
}
