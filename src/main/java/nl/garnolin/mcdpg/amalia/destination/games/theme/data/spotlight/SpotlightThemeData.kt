/*
 * Turns a games theme config (palette, typography and spotlight settings) into Compose styles for
 * a spotlight block. Factory.create builds title and subtitle text styles from palette colours and
 * typography fonts. It builds both buttons through ColorFactory and FontFamilyFactory, and picks
 * an image size from the screen size category. The factory keeps no state of its own. The image
 * size is read from screenSizeDimensionProvider when create runs and stored as a fixed Int, so a
 * built theme does not follow later screen size changes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

data class SpotlightThemeData(
    val textStyles: TextStyles,
    val buttons: Buttons,
    val colors: Colors,
    val image: Image
) {
    /**
     * Every colour and font in the result comes from these collaborators or from the ColorPalette
     * passed to create. The factory itself only fixes sizes, weights and line heights.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
        private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
    ) {

        /**
         * The parameter colors is a ColorPalette. The Colors(...) call at the end builds the
         * nested SpotlightThemeData.Colors, a different type.
         */
        fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            spotlight: MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight
        ): SpotlightThemeData {
            // Title is 18sp bold with 21sp line height, in the typography title font. Subtitle is
            // 16sp normal with 20sp line height, in the body font. Both fall back to Roboto.
            val textStyles = TextStyles(
                title = TextStyle(
                    color = colors.titleText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(
                        typography.title.font,
                        FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                ),
                subtitle = TextStyle(
                    color = colors.bodyText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(
                        typography.body.font,
                        FontFamilyDefaults.roboto
                    ),
                    lineHeight = 20.sp
                )
            )
            // Primary and secondary are built the same way, each from its own config. The label
            // colour is created twice, once for the label colour and once for the textStyle colour.
            // Both labels use the body font with Roboto as the default.
            val buttons = Buttons(
                primary = ButtonThemeData(
                    colors = ButtonThemeData.Colors(
                        background = colorFactory.create(
                            spotlight.buttons.primary.colors.background
                        ),
                        border = colorFactory.create(
                            spotlight.buttons.primary.colors.border
                        ),
                        label = colorFactory.create(
                            spotlight.buttons.primary.colors.label
                        )
                    ),
                    cornerRadius = spotlight.buttons.primary.cornerRadius,
                    capitalisation = when (spotlight.buttons.primary.capitalisation) {
                        // This when is used as a value and has no else branch, so each config
                        // capitalisation must be mapped. A new value must be added here and in the
                        // secondary block. NoTransform maps to NoTransformation.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    },
                    textStyle = TextStyle(
                        color = colorFactory.create(spotlight.buttons.primary.colors.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(
                            typography.body.font,
                            FontFamilyDefaults.roboto
                        ),
                        lineHeight = 20.sp
                    )
                ),
                secondary = ButtonThemeData(
                    colors = ButtonThemeData.Colors(
                        background = colorFactory.create(
                            spotlight.buttons.secondary.colors.background
                        ),
                        border = colorFactory.create(
                            spotlight.buttons.secondary.colors.border
                        ),
                        label = colorFactory.create(
                            spotlight.buttons.secondary.colors.label
                        )
                    ),
                    cornerRadius = spotlight.buttons.secondary.cornerRadius,
                    capitalisation = when (spotlight.buttons.secondary.capitalisation) {
                        // Same mapping as the primary button. Keep the two in step so both buttons
                        // treat a config value the same way.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    },
                    textStyle = TextStyle(
                        color = colorFactory.create(spotlight.buttons.secondary.colors.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(
                            typography.body.font,
                            FontFamilyDefaults.roboto
                        ),
                        lineHeight = 20.sp
                    )
                )
            )
            // Colors.subtitle takes subtitleText, while the subtitle TextStyle above takes
            // bodyText. The two subtitle colours can therefore differ when the palette sets them
            // differently.
            return SpotlightThemeData(
                textStyles = textStyles,
                buttons = buttons,
                colors = Colors(
                    title = colors.titleText,
                    subtitle = colors.subtitleText
                ),
                image = Image(
                    size = when (screenSizeDimensionProvider.currentScreenSize) {
                        // Only Small uses sizeDp. Medium, Large and ExtraLarge all share
                        // largeSizeDp, so a Medium screen already gets the large image.
                        ScreenSizeCategory.Small -> spotlight.image.sizeDp
                        ScreenSizeCategory.Medium,
                        ScreenSizeCategory.Large,
                        ScreenSizeCategory.ExtraLarge -> spotlight.image.largeSizeDp
                    }
                )
            )
        }
    }

    /**
     * Both styles carry their colour, so callers need not apply the palette again.
     */
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle
    )

    /**
     * Each ButtonThemeData is built from its own spotlight button config. The two never share
     * values except the body font and the fixed 16sp bold label size.
     */
    data class Buttons(
        val primary: ButtonThemeData,
        val secondary: ButtonThemeData
    )

    /**
     * Copied straight from the palette's titleText and subtitleText, not from the text styles.
     */
    data class Colors(
        val title: Color,
        val subtitle: Color
    )

    /**
     * Holds the config's sizeDp or largeSizeDp value unchanged, with no unit conversion here.
     */
    data class Image(
        val size: Int
    )
}
