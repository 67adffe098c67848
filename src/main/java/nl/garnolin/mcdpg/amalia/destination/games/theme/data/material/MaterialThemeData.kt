/*
 * Pairs a ColorPalette with a Typography. Its Factory picks the palette from the requested theme
 * type and, for Light only, takes the primary color from the branding through the ColorFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

data class MaterialThemeData(
    val colors: ColorPalette,
    val typography: Typography,
) {
    class Typography {
        /**
         * Carries no settings and returns a default Material 3 Typography on each call.
         */
        fun toMaterialTypography(): androidx.compose.material3.Typography {
            return androidx.compose.material3.Typography()
        }
    }

    class Factory(private val colorFactory: ColorFactory) {
        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
        ): MaterialThemeData {
            // The Dark branch ignores branding entirely. Only Light reads branding.colors.primary,
            // and its title text is fixed to black.
            val palette: ColorPalette = when (themeType) {
                MCDPGGamesDestinationThemes.ThemeType.Dark -> ColorPalette.Dark()
                MCDPGGamesDestinationThemes.ThemeType.Light ->
                    ColorPalette.Light(
                        primary = colorFactory.create(branding.colors.primary),
                        titleText = AmaliaColors.Black
                    )
            }
            val typography = Typography()
            return MaterialThemeData(
                colors = palette,
                typography = typography
            )
        }
    }
}
