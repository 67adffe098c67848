/*
 * Builds the text styles for a game item from the destination theme's typography. Factory.create
 * turns the title and body typography entries into two Compose TextStyles and wraps them as
 * TextStyles in GameItemThemeData. Colors come through ColorFactory and font families through
 * FontFamilyFactory. Size, line height and weight are fixed here; only color and font come from
 * typography.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import androidx.compose.ui.text.font.FontWeight

public data class GameItemThemeData(public val textStyles: TextStyles) {

    public class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {

        public fun create(typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography): GameItemThemeData {
            // Title style takes color and font from typography.title, at 18sp over a 21sp line
            // height in bold, with FontFamilyDefaults.roboto as the font factory's second
            // argument.
            val titleStyle = TextStyle(
                color = colorFactory.create(typography.title.color),
                fontSize = 18.sp,
                lineHeight = 21.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamilyFactory.create(
                    typography.title.font,
                    FontFamilyDefaults.roboto
                )
            )
            // The subtitle draws on typography.body rather than a subtitle entry, at 16sp over
            // 20sp in normal weight.
            val subtitleStyle = TextStyle(
                color = colorFactory.create(typography.body.color),
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Normal,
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
        public val title: TextStyle,
        public val subtitle: TextStyle
    )
}
