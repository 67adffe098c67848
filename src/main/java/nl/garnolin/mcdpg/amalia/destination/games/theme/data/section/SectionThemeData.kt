package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Represents theme data for sections.
 *
 * This class contains theme data specific to sections, providing text styles
 * for different elements.
 *
 * @property textStyles The style for section texts.
 */
data class SectionThemeData(val textStyles: TextStyles) {
    /**
     * Contains text styles for sections.
     *
     * @property title The text style for the section title.
     * @property subtitle The text style for the subtitle.
     * @property moreTextButton The text style for the text button that leads to the section.
     */
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
        val moreTextButton: TextStyle,
    )

    /**
     * Factory class to create [SectionThemeData] objects.
     *
     * @property colorFactory Factory to create color values.
     * @property fontFamilyFactory Factory to create font families.
     */
    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {
        /**
         * Creates section theme data from the raw theme data.
         *
         * @param typography Raw theme data containing typography definitions.
         * @param linkButton Raw theme data containing link definitions.
         * @return [SectionThemeData] object.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            linkButton: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link,
        ): SectionThemeData {
            // Only color and font come from the raw theme. Size, weight and line height are fixed
            // here, and Roboto is passed as the default font family.
            val title = with(typography.title) {
                TextStyle(
                    color = colorFactory.create(color),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(font, FontFamilyDefaults.roboto),
                    lineHeight = 21.sp,
                )
            }
            // Uses the same font default as the title but with normal weight and a 20.sp line
            // height.
            val body = with(typography.body) {
                TextStyle(
                    color = colorFactory.create(color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(font, FontFamilyDefaults.roboto),
                    lineHeight = 20.sp,
                )
            }
            // Color comes from the link button theme, but the font comes from typography.title, so
            // changing the title font also changes the more-button font.
            val linkButtonStyle = with(linkButton) {
                TextStyle(
                    color = colorFactory.create(color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 20.sp,
                )
            }
            // The body style becomes the subtitle, so changes to typography.body alter section
            // subtitles.
            return SectionThemeData(textStyles = TextStyles(title = title, subtitle = body, moreTextButton = linkButtonStyle))
        }
    }
}
