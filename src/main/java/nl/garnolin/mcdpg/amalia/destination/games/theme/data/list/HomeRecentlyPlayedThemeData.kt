/*
 * Assembles the recently played section's theme from two sources: dimensions come from the
 * dimensions factory, and background and label colors are converted from the supplied theme entry.
 * create passes each color value of that entry through the color factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

data class HomeRecentlyPlayedThemeData(
    val colors: Colors,
    val dimensions: HomeRecentlyPlayedDimensionsThemeData,
) {

    data class Colors(
        val background: Color,
        val label: Color,
    )

    class Factory(
        private val recentlyPlayedDimensionsFactory: HomeRecentlyPlayedDimensionsThemeData.Factory,
        private val colorFactory: ColorFactory,
    ) {

        /**
         * The recentlyPlayed argument only supplies the colors. The dimensions come from the
         * factory's own providers no matter which theme entry is passed.
         */
        fun create(
            recentlyPlayed: MCDPGGamesDestinationThemes.GamesDestinationTheme.RecentlyPlayed,
        ): HomeRecentlyPlayedThemeData = HomeRecentlyPlayedThemeData(
            dimensions = recentlyPlayedDimensionsFactory.create(),
            colors = Colors(
                background = colorFactory.create(recentlyPlayed.colors.background),
                label = colorFactory.create(recentlyPlayed.colors.label),
            ),
        )
    }
}
