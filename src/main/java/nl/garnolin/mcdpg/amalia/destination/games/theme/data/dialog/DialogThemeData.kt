/*
 * Builds the look of games-destination dialogs: icon resources, a logo tint, title and message
 * text styles and one button style. Factory.create takes its inputs from several parts of the
 * theme. Branding supplies the logo icon and its tint, feedback supplies its icon, and typography
 * supplies the fonts. The dialog's primary button entry sets the button, and an already built
 * ColorPalette sets the text colours. Everything is assembled in one call, with the two injected
 * factories as the only state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.TextStyle

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.text.style.TextAlign

data class DialogThemeData(
    val icons: Icons,
    val colors: Colors,
    val textStyles: TextStyles,
    val button: ButtonThemeData
) {
    /**
     * Holds icon resource ids. The logo id is nullable and copied unchanged from branding, so
     * consumers must cope with a dialog that has no logo. The feedback id is non-null.
     */
    data class Icons(
        val logo: Int?,
        val feedback: Int
    )

    /**
     * Holds the logo tint, resolved from the branding primary colour.
     */
    data class Colors(
        val logo: Color
    )

    data class TextStyles(
        val title: TextStyle,
        val message: TextStyle
    )

    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {

        /**
         * Title and message colours come straight from the ColorPalette argument rather than
         * through colorFactory. They therefore follow whatever palette the caller supplies. The
         * logo and button colours are resolved from the raw theme values instead.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            buttons: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
            colors: ColorPalette
        ) = DialogThemeData(
            icons = Icons(
                logo = branding.icons.logo,
                feedback = feedback.icons.feedback,
            ),
            colors = Colors(
                logo = colorFactory.create(branding.colors.primary)
            ),
            textStyles = TextStyles(
                title = TextStyle(
                    color = colors.titleText,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(
                        fontResId = typography.title.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
                message = TextStyle(
                    color = colors.bodyText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(
                        fontResId = typography.body.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            ),
            button = ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(buttons.dialog.primary.colors.background),
                    border = colorFactory.create(buttons.dialog.primary.colors.border),
                    label = colorFactory.create(buttons.dialog.primary.colors.label)
                ),
                capitalisation = when (buttons.dialog.primary.capitalisation) {
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                },
                cornerRadius = buttons.dialog.primary.cornerRadius,
                textStyle = TextStyle(
                    color = colorFactory.create(buttons.dialog.primary.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamilyFactory.create(
                        fontResId = typography.body.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
        )
    }
}
