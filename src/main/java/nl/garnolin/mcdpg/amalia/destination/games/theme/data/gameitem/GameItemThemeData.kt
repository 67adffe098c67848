package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import a3.t
import k2.m0
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import p2.f0

public data class GameItemThemeData(public val textStyles: TextStyles) {

    public class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {

        /**
         * Sizes and weights are fixed here. Only colour and font come from the theme typography,
         * and Roboto is passed as the font default.
         */
        public fun create(typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography): GameItemThemeData {
            val titleStyle = m0(
                color = colorFactory.create(typography.title.color),
                fontSize = t.g(18),
                lineHeight = t.g(21),
                fontWeight = f0.e.l(),
                fontFamily = fontFamilyFactory.create(
                    typography.title.font,
                    FontFamilyDefaults.roboto
                )
            )
            // The subtitle follows the body typography rather than the title. Its size and line
            // height (16/20) are smaller than the title's (18/21).
            val subtitleStyle = m0(
                color = colorFactory.create(typography.body.color),
                fontSize = t.g(16),
                lineHeight = t.g(20),
                fontWeight = f0.e.i(),
                fontFamily = fontFamilyFactory.create(
                    typography.body.font,
                    FontFamilyDefaults.roboto
                )
            )
            val textStyles = TextStyles(
                title = titleStyle,
                subtitle = subtitleStyle
            )
            return GameItemThemeData(textStyles)
        }
    }

    public data class TextStyles(
        public val title: m0,
        public val subtitle: m0
    )
}
