/*
 * Converts the theme's call-to-action configuration into Compose-ready ButtonThemeData for a
 * primary and a secondary button. Factory.create passes the shared typography and each button
 * entry to createButtonThemeData. That helper resolves colours through ColorFactory and the title
 * font through FontFamilyFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.TextStyle

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

import androidx.compose.ui.text.font.FontWeight

data class CtaThemeData(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData,
) {
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * Builds one button theme. Colours, corner radius and capitalisation come from the button
         * entry. The label style is fixed at 14sp bold with 21sp line height and uses the
         * typography's title font, with Roboto passed as the default.
         */
        private fun Factory.createButtonThemeData(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            button: MCDPGGamesDestinationThemes.GamesDestinationTheme.Button,
        ): ButtonThemeData {
            return ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(button.colors.background),
                    border = colorFactory.create(button.colors.border),
                    label = colorFactory.create(button.colors.label),
                ),
                cornerRadius = button.cornerRadius,
                capitalisation = when (button.capitalisation) {
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                },
                textStyle = TextStyle(
                    color = colorFactory.create(button.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(
                        fontResId = typography.title.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                )
            )
        }

        /**
         * Both buttons get the same typography, so their text size, weight and font are identical.
         * Only colours, radius and capitalisation can differ between primary and secondary.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            cta: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta,
        ) = CtaThemeData(
            primary = createButtonThemeData(
                typography = typography,
                button = cta.primary,
            ),
            secondary = createButtonThemeData(
                typography = typography,
                button = cta.secondary,
            ),
        )
    }
}
