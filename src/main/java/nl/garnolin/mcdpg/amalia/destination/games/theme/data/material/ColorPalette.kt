/*
 * Holds the ten colors of a theme as a sealed palette with a dark and a light variant, each
 * supplying its own defaults. Callers build a Dark or Light instance and then call
 * toMaterialColorScheme to get a Material 3 ColorScheme that carries six of these colors. The
 * other four, titleText, subtitleText, bodyText and divider, are not part of the returned scheme
 * and stay only on the palette.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Sealed, so Dark and Light are the only subclasses, and the when in toMaterialColorScheme needs
 * no else branch.
 */
sealed class ColorPalette(
    val primary: Color,
    val background: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val titleText: Color,
    val subtitleText: Color,
    val bodyText: Color,
    val divider: Color,
) {

    /**
     * Passes primary, surface, background, onSurface, surfaceVariant and onSurfaceVariant into the
     * library builder that matches the variant. Every other scheme slot keeps the library's
     * default for that mode.
     */
    fun toMaterialColorScheme(): ColorScheme {
        return when (this) {
            is Dark -> darkColorScheme(
                primary = primary,
                surface = surface,
                background = background,
                onSurface = onSurface,
                surfaceVariant = surfaceVariant,
                onSurfaceVariant = onSurfaceVariant
            )

            is Light -> lightColorScheme(
                primary = primary,
                surface = surface,
                background = background,
                onSurface = onSurface,
                surfaceVariant = surfaceVariant,
                onSurfaceVariant = onSurfaceVariant
            )
        }
    }

    /**
     * Every parameter has a default, so Dark() alone gives a full palette. Defaults can read
     * earlier parameters: primary follows surface, and subtitleText and bodyText follow onSurface,
     * so Dark(surface = x) also yields primary x.
     */
    class Dark(
        background: Color = AmaliaColors.BlackPearl,
        surface: Color = AmaliaColors.BlackRussian,
        onSurface: Color = AmaliaColors.GrayLight,
        surfaceVariant: Color = AmaliaColors.GrayDark,
        onSurfaceVariant: Color = AmaliaColors.White,
        primary: Color = surface,

        titleText: Color = AmaliaColors.White,
        subtitleText: Color = onSurface,
        bodyText: Color = onSurface,
        divider: Color = AmaliaColors.White.copy(alpha = 0.1f)
    ) : ColorPalette(
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        primary = primary,
        titleText = titleText,
        subtitleText = subtitleText,
        bodyText = bodyText,
        divider = divider
    )

    /**
     * primary and titleText have no default and must be passed in. bodyText follows onSurface, and
     * divider is black at 10% alpha where Dark uses white.
     */
    class Light(
        primary: Color,

        titleText: Color,
        background: Color = AmaliaColors.White,
        surface: Color = AmaliaColors.WildSand,
        onSurface: Color = AmaliaColors.Nero,
        surfaceVariant: Color = AmaliaColors.GrayDark,
        onSurfaceVariant: Color = AmaliaColors.White,

        subtitleText: Color = AmaliaColors.GrayExtraDark,
        bodyText: Color = onSurface,
        divider: Color = AmaliaColors.Black.copy(alpha = 0.1f),
    ) : ColorPalette(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        titleText = titleText,
        subtitleText = subtitleText,
        bodyText = bodyText,
        divider = divider
    )
}
