/*
 * Builds the Compose styling and icon set for the games destination toolbar from four sections of
 * the theme: branding, typography, toolbar and feedback. The Factory resolves colors through
 * ColorFactory and the title font through FontFamilyFactory. It then bundles the text styles,
 * colors and icons into one ToolbarThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class ToolbarThemeData(
    val textStyles: TextStyles,
    val colors: Colors,
    val icons: Icons,
) {

    data class TextStyles(
        val title: TextStyle,
    )

    data class Colors(
        val background: Color,
        val icon: Color,
        val logo: Color,
    )

    /**
     * Only logo may be null; navigation and feedback are non-null.
     */
    data class Icons(
        val logo: Int?,
        val navigation: Int,
        val feedback: Int,
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {

        /**
         * Every call builds a new instance and caches nothing, and all four theme sections must be
         * supplied.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            toolbar: MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
        ): ToolbarThemeData {
            // The title is fixed at 22sp on a 24sp line height with normal weight. Its color comes
            // from toolbar.colors.title, and its font comes from the typography title font,
            // falling back to Roboto.
            val textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(toolbar.colors.title),
                    fontSize = 22.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(
                        typography.title.font,
                        FontFamilyDefaults.roboto,
                    ),
                ),
            )
            val colors = Colors(
                background = colorFactory.create(toolbar.colors.background),
                icon = colorFactory.create(toolbar.colors.icon),
                logo = colorFactory.create(toolbar.colors.icon),
            )
            // The icon values are passed through unchanged, each from a different theme section:
            // logo from branding, navigation from toolbar and feedback from the feedback theme.
            val icons = Icons(
                logo = branding.icons.logo,
                navigation = toolbar.icons.navigation,
                feedback = feedback.icons.feedback,
            )
            return ToolbarThemeData(
                textStyles = textStyles,
                colors = colors,
                icons = icons,
            )
        }
    }
}
