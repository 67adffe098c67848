/*
 * Holds the playlists row's dimensions, which is only a width fraction. The factory copies the
 * home-page provider's widthFraction into a new Dimensions on each create call, with no
 * per-screen-size adjustment.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

data class HomePlaylistsThemeData(
    val dimensions: Dimensions,
) {

    data class Dimensions(
        val widthFraction: Float,
    )

    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {

        fun create(): HomePlaylistsThemeData = HomePlaylistsThemeData(
            dimensions = Dimensions(homePageScreenSizeDimensionProvider.widthFraction),
        )
    }
}
