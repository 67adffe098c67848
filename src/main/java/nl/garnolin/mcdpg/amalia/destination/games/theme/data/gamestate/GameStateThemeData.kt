/*
 * Builds the theme for a game-state subtitle, which carries one color for each of three states:
 * idle, started and completed. Factory.create picks those colors from AmaliaColors according to
 * the light or dark theme type. It pairs them with one shared TextStyle whose font comes from the
 * typography's body entry through FontFamilyDefaults' fallback argument and FontFamilyFactory.
 * That TextStyle sets no color, so the color for each state lives only in Subtitle.Colors.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

public data class GameStateThemeData(public val subtitle: Subtitle) {

    public class Factory(private val fontFamilyFactory: FontFamilyFactory) {

        /**
         * Of typography, only body.font is read; its colors play no part here.
         */
        public fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): GameStateThemeData {
            val subtitle = Subtitle(
                colors = when(themeType) {
                    // In the light theme each of the three states gets its own color.
                    MCDPGGamesDestinationThemes.ThemeType.Light -> Subtitle.Colors(
                        idle = AmaliaColors.Nero,
                        started = AmaliaColors.GrayExtraDark,
                        completed = AmaliaColors.LeafGreen
                    )
                    // In the dark theme idle and started share AmaliaColors.GrayLight, so only
                    // completed stands out.
                    MCDPGGamesDestinationThemes.ThemeType.Dark -> Subtitle.Colors(
                        idle = AmaliaColors.GrayLight,
                        started = AmaliaColors.GrayLight,
                        completed = AmaliaColors.KellyGreen
                    )
                },
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(
                        typography.body.font,
                        FontFamilyDefaults.roboto
                    )
                )
            )
            return GameStateThemeData(subtitle)
        }
    }

    public data class Subtitle(
        public val colors: Colors,
        public val textStyle: TextStyle
    ) {

        public data class Colors(
            public val idle: Color,
            public val started: Color,
            public val completed: Color
        )
    }
}
