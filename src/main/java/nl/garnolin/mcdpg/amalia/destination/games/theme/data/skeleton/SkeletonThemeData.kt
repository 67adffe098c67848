/*
 * Builds the placeholder (skeleton) colours for a games theme from its light or dark type.
 * Factory.create picks one background and highlight pair per ThemeType, each at 0.1 alpha.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes

data class SkeletonThemeData(
    val colors: Colors
) {

    class Factory {

        fun create(themeType: MCDPGGamesDestinationThemes.ThemeType): SkeletonThemeData {
            val colors = when (themeType) {
                // In dark mode both colours are the same WildSand at 0.1 alpha.
                MCDPGGamesDestinationThemes.ThemeType.Dark -> Colors(
                    background = AmaliaColors.WildSand.copy(alpha = 0.1F),
                    highlight = AmaliaColors.WildSand.copy(alpha = 0.1F)
                )

                // In light mode the background is BlackRussian and the highlight is White, so the
                // two colours differ.
                MCDPGGamesDestinationThemes.ThemeType.Light -> Colors(
                    background = AmaliaColors.BlackRussian.copy(alpha = 0.1F),
                    highlight = AmaliaColors.White.copy(alpha = 0.1F)
                )
            }

            return SkeletonThemeData(colors)
        }
    }

    data class Colors(
        val background: Color,
        val highlight: Color
    )
}
