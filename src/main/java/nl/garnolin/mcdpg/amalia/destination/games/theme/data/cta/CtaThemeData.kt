package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import a3.t

import k2.m0_2

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

import p2.f0_2

data class CtaThemeData(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData,
) {
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * Private extension on Factory, so only create() can call it. Primary and secondary both
         * go through this one mapping, so any change here applies to both buttons.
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
                    // Because there is no else branch, a new theme capitalisation value stops
                    // compiling until it is mapped here.
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                },
                textStyle = m0_2(
                    color = colorFactory.create(button.colors.label),
                    fontSize = t.g(14),
                    fontWeight = f0_2.e.l(),
                    fontFamily = fontFamilyFactory.create(
                        specifiedFont = typography.title.font,
                        defaultFont = FontFamilyDefaults.roboto
                    ),
                    lineHeight = t.g(21)
                )
            )
        }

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
