/*
 * Turns the games destination theme's typography and tab color settings into ready-to-use Compose
 * styling for tabs. The Factory builds one Tab for the selected state and one for the default
 * state through the same private helper. Both states therefore share font size, line height,
 * weight and font family, and differ only in their colors.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Pairs the styling of the selected tab state with that of the default state.
 */
data class TabsThemeData(
    val selected: Tab,
    val default: Tab,
) {

    data class Tab(
        val textStyles: TextStyles,
        val colors: Colors,
    ) {
        data class TextStyles(
            val label: TextStyle,
        )

        data class Colors(
            val label: Color,
            val underline: Color,
        )
    }

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {

        /**
         * Label text is fixed at 16sp on a 20sp line height with normal weight, so only color and
         * font come from the theme. The font family comes from the typography's title font, with
         * Roboto passed to fontFamilyFactory as the fallback. The label color is resolved twice,
         * once into the TextStyle and once into Colors.label, so both hold the same value.
         */
        private fun createTab(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            colors: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors,
        ): Tab {
            return Tab(
                textStyles = Tab.TextStyles(
                    label = TextStyle(
                        color = colorFactory.create(colors.label),
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
                colors = Tab.Colors(
                    label = colorFactory.create(colors.label),
                    underline = colorFactory.create(colors.underline),
                ),
            )
        }

        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            tabs: MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs,
        ): TabsThemeData {
            // Selected maps to the theme's active tab colors and default to its inactive ones, and
            // both calls use the same typography.
            return TabsThemeData(
                selected = createTab(typography = typography, colors = tabs.active),
                default = createTab(typography = typography, colors = tabs.inactive),
            )
        }
    }
}
