/*
 * Assembles the theme for home-page news items from a destination's branding and typography. The
 * factory joins three parts: dimensions from the dimensions factory, and colors in which the label
 * background follows the brand's primary color while the gradient base stays a fixed library
 * color. The third part is text styles for the title and the label. Both styles use white text and
 * load the typography's title font, with Roboto as the fallback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

@Stable
internal data class HomeNewsItemsThemeData(
    val newsItem: NewsItemThemeData
) {
    /**
     * Groups what one news item needs to draw: size, colors and text styles.
     */
    data class NewsItemThemeData(
        val dimensions: HomeNewsItemDimensionsThemeData,
        val colors: Colors,
        val textStyles: TextStyles
    ) {
        data class Colors(
            val labelBackground: Color,
            val gradientOverlayBase: Color
        )

        data class TextStyles(
            val title: TextStyle,
            val label: TextStyle
        )
    }

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
        private val dimensionsFactory: HomeNewsItemDimensionsThemeData.Factory,
    ) {
        /**
         * Asks the dimensions factory for new values on each call, so every result gets its own
         * dimensions object.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): HomeNewsItemsThemeData {
            return HomeNewsItemsThemeData(
                newsItem = NewsItemThemeData(
                    dimensions = dimensionsFactory.create(),
                    colors = NewsItemThemeData.Colors(
                        labelBackground = colorFactory.create(branding.colors.primary),
                        gradientOverlayBase = AmaliaColors.MineShaft,
                    ),
                    textStyles = NewsItemThemeData.TextStyles(
                        title = TextStyle(
                            fontSize = 22.sp,
                            lineHeight = 26.sp,
                            color = AmaliaColors.White,
                            fontFamily = fontFamilyFactory.create(
                                fontResId = typography.title.font,
                                default = FontFamilyDefaults.roboto
                            )
                        ),
                        label = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            color = AmaliaColors.White,
                            fontFamily = fontFamilyFactory.create(
                                fontResId = typography.title.font,
                                default = FontFamilyDefaults.roboto
                            )
                        )
                    )
                )
            )
        }
    }
}
