package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import a3.t
import k2.m0
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import p1.e0
import p2.f0

public data class GameStateThemeData(public val subtitle: Subtitle) {

    public class Factory(private val fontFamilyFactory: FontFamilyFactory) {

        public fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): GameStateThemeData {
            val subtitle = Subtitle(
                colors = when(themeType) {
                    MCDPGGamesDestinationThemes.ThemeType.Light -> Subtitle.Colors(
                        idle = AmaliaColors.nero,
                        started = AmaliaColors.grayExtraDark,
                        completed = AmaliaColors.leafGreen
                    )
                    // In Dark, idle and started share one colour, so only completed stands apart.
                    MCDPGGamesDestinationThemes.ThemeType.Dark -> Subtitle.Colors(
                        idle = AmaliaColors.grayLight,
                        started = AmaliaColors.grayLight,
                        completed = AmaliaColors.kellyGreen
                    )
                },
                textStyle = m0(
                    fontSize = t.g(16),
                    lineHeight = t.g(20),
                    fontWeight = f0.e.i(),
                    fontFamily = fontFamilyFactory.create(
                        typography.body.font,
                        FontFamilyDefaults.roboto
                    )
                )
            )
            return GameStateThemeData(subtitle)
        }
    }

    /**
     * Pairs a single text style with one colour for each game state.
     */
    public data class Subtitle(
        public val colors: Colors,
        public val textStyle: m0
    ) {

        public data class Colors(
            public val idle: e0,
            public val started: e0,
            public val completed: e0
        )
    }
}
