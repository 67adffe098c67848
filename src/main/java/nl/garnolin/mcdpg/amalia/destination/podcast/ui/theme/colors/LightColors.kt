/*
 * Builds the light podcast palette from two caller colours plus fixed AmaliaColors constants. It
 * exposes the result both as the sealed base's properties and, through toMaterialColorScheme, as a
 * Material 3 light scheme. toolbarText stays fixed at white while toolbarBackground comes from the
 * caller, so toolbar readability depends entirely on the primary colour passed in.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Only primary and playButtonBackground are passed in. Unlike
 * DarkColors, the toolbar background uses primary and titleLinkButton follows
 * playButtonBackground. A brand colour change therefore reaches both.
 */
internal class LightColors(
    primary: Color,
    playButtonBackground: Color
) : PodcastDestinationColors(
    primary = primary,
    background = AmaliaColors.WildSand,
    surface = AmaliaColors.White,
    onSurface = AmaliaColors.Nero,
    iconButtonBackground = AmaliaColors.WildSand,
    dropdownBackground = AmaliaColors.WildSand,
    iconButtonForeground = AmaliaColors.Nero,
    bodyText = AmaliaColors.GrayExtraDark,
    titleText = AmaliaColors.Black,
    titleLinkButton = playButtonBackground,
    highlightText = AmaliaColors.White,
    viewAllButtonRipple = AmaliaColors.GrayExtraDark,
    playButtonBackground = playButtonBackground,
    playButtonText = AmaliaColors.White,
    progress = primary,
    toolbarBackground = primary,
    toolbarText = AmaliaColors.White,
    detailHeaderContent = AmaliaColors.White,
    onDetailHeaderContent = AmaliaColors.Nero,
    loadingSpinner = AmaliaColors.GrayLight,
    skeletonBackground = AmaliaColors.WildSand,
    skeletonHighlight = AmaliaColors.White,
    albumArtFade = AmaliaColors.Black.copy(alpha = 0.20F),
    isLight = true
) {
    /**
     * The same four fields as the dark variant are forwarded here. Because toolbarBackground is
     * also primary in this variant, one caller colour sets the toolbar, the progress colour and
     * the Material primary role. For example, passing a red primary makes all three red.
     */
    override fun toMaterialColorScheme(): ColorScheme {
        return lightColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface
        )
    }
}
