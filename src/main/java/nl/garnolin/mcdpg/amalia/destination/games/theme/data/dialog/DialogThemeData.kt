package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import a3.t

import k2.m0_2

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

import p1.e0_2

import p2.f0_2

import w2.j_2

/**
 * Visible only inside this module.
 */
internal data class DialogThemeData(
    val icons: Icons,
    val colors: Colors,
    val textStyles: TextStyles,
    val button: ButtonThemeData
) {
    data class Icons(
        val logo: Int?,
        val feedback: Int
    )

    data class Colors(
        val logo: e0_2
    )

    data class TextStyles(
        val title: m0_2,
        val message: m0_2
    )

    internal class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {

        /**
         * Title and message colours come straight from the already built palette, while the logo
         * and button colours are converted from raw theme values through colorFactory.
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
                title = m0_2(
                    color = colors.titleText,
                    fontSize = t.g(21),
                    fontWeight = f0_2.e.l(),
                    fontFamily = fontFamilyFactory.create(
                        specifiedFont = typography.title.font,
                        defaultFont = FontFamilyDefaults.roboto
                    ),
                    textAlign = j_2.b.a(),
                    lineHeight = t.g(24)
                ),
                message = m0_2(
                    color = colors.bodyText,
                    fontSize = t.g(14),
                    fontWeight = f0_2.e.i(),
                    fontFamily = fontFamilyFactory.create(
                        specifiedFont = typography.body.font,
                        defaultFont = FontFamilyDefaults.roboto
                    ),
                    textAlign = j_2.b.a(),
                    lineHeight = t.g(20)
                )
            ),
            button = ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(buttons.dialog.primary.colors.background),
                    border = colorFactory.create(buttons.dialog.primary.colors.border),
                    label = colorFactory.create(buttons.dialog.primary.colors.label)
                ),
                capitalisation = when (buttons.dialog.primary.capitalisation) {
                    // Because there is no else branch, a new capitalisation value must be mapped
                    // here before this compiles.
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                },
                cornerRadius = buttons.dialog.primary.cornerRadius,
                textStyle = m0_2(
                    color = colorFactory.create(buttons.dialog.primary.colors.label),
                    fontSize = t.g(14),
                    fontWeight = f0_2.e.m(),
                    fontFamily = fontFamilyFactory.create(
                        specifiedFont = typography.body.font,
                        defaultFont = FontFamilyDefaults.roboto
                    ),
                    textAlign = j_2.b.a(),
                    lineHeight = t.g(20)
                )
            )
        )
    }
}
