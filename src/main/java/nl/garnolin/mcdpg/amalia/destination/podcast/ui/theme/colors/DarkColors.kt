/*
 * Builds the dark podcast palette by passing two caller colours and fixed AmaliaColors constants
 * up to the sealed base. toMaterialColorScheme then maps part of that palette onto a Material 3
 * dark scheme. isLight is always false here, so callers can pick a light or dark path from the
 * flag without checking the subclass.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Only primary and playButtonBackground are passed in, and progress reuses primary. Every other
 * field is a fixed dark palette entry, with albumArtFade set to black at 20% alpha.
 */
internal class DarkColors(
    primary: Color,
    playButtonBackground: Color
) : PodcastDestinationColors(
    primary = primary,
    background = AmaliaColors.BlackPearl,
    surface = AmaliaColors.BlackRussian,
    onSurface = AmaliaColors.White,
    iconButtonBackground = AmaliaColors.BlackPearl,
    dropdownBackground = AmaliaColors.BlackPearl,
    iconButtonForeground = AmaliaColors.White,
    bodyText = AmaliaColors.White,
    titleText = AmaliaColors.White,
    titleLinkButton = AmaliaColors.White,
    highlightText = AmaliaColors.White,
    viewAllButtonRipple = AmaliaColors.GrayLight,
    playButtonBackground = playButtonBackground,
    playButtonText = AmaliaColors.White,
    progress = primary,
    toolbarBackground = AmaliaColors.BlackRussian,
    toolbarText = AmaliaColors.White,
    detailHeaderContent = AmaliaColors.White,
    onDetailHeaderContent = AmaliaColors.Nero,
    loadingSpinner = AmaliaColors.Vulcan,
    skeletonBackground = AmaliaColors.BlackRussian,
    skeletonHighlight = AmaliaColors.BlackPearl,
    albumArtFade = AmaliaColors.Black.copy(alpha = 0.20F),
    isLight = false
) {
    /**
     * Only primary, background, surface and onSurface reach the Material scheme. Every other
     * Material role, such as secondary or error, keeps the default that darkColorScheme supplies,
     * so Material components drawing with those roles never see this palette.
     */
    override fun toMaterialColorScheme(): ColorScheme {
        return darkColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface
        )
    }
}
