/*
 * Holds the look of carousel chips in two states, unselected and selected, each with a background
 * colour, a label colour and a label text style. Factory builds that pair from a colour palette
 * and the games typography. Both states take one shared TextStyle and differ only in their
 * colours.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

data class CarouselChipsThemeData(
    val default: CarouselChipThemeData,
    val selected: CarouselChipThemeData,
) {
    data class TextStyles(
        val label: TextStyle,
    )

    data class CarouselChipThemeData(
        val colors: Colors,
        val textStyles: TextStyles,
    )

    data class Colors(
        val background: Color,
        val label: Color,
    )

    /**
     * Needs a FontFamilyFactory to turn the typography's title font into a Compose font family for
     * the chip label, with FontFamilyDefaults.roboto passed alongside.
     */
    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): CarouselChipsThemeData {
            // Both chip states share the same label style
            val textStyle = TextStyle(
                color = colors.titleText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Light,
                fontFamily = fontFamilyFactory.create(
                    typography.title.font,
                    FontFamilyDefaults.roboto
                ),
                lineHeight = 18.sp,
            )
            // Selected chips use surfaceVariant instead of surface as their background and the
            // palette background as their label colour. The shared TextStyle still carries
            // titleText as its own colour, so in the selected state Colors.label and the style's
            // colour differ.
            return CarouselChipsThemeData(
                default = CarouselChipThemeData(
                    colors = Colors(
                        background = colors.surface,
                        label = colors.titleText,
                    ),
                    textStyles = TextStyles(
                        label = textStyle,
                    ),
                ),
                selected = CarouselChipThemeData(
                    colors = Colors(
                        background = colors.surfaceVariant,
                        label = colors.background,
                    ),
                    textStyles = TextStyles(
                        label = textStyle,
                    ),
                )
            )
        }
    }
}
