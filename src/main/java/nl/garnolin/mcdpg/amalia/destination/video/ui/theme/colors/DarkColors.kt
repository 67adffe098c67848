package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Dark palette for the video destination. primaryColor is used only as the default for
 * brandContextColor, and brandColor only as the default for bottomBarContext and scrubBar. Any
 * argument passed explicitly overrides these defaults.
 */
internal class DarkColors(
    primaryColor: Color,
    brandColor: Color,
    brandContextColor: Color = primaryColor,
    background: Color = AmaliaColors.blackPearl,
    backgroundContext: Color = AmaliaColors.blackRussian,
    text: Color = AmaliaColors.white,
    textContext: Color = AmaliaColors.grayDark,
    topBarElement: Color = AmaliaColors.white,
    topBarElementContext: Color = AmaliaColors.blackRussian,
    topBarElementContent: Color = AmaliaColors.white,
    topBarElementContentContext: Color = AmaliaColors.white,
    overlayContent: Color = AmaliaColors.nero,
    overlayContentContext: Color = AmaliaColors.white,
    overlayBottomGradient: Color = AmaliaColors.white,
    overlayBottomGradientContext: Color = AmaliaColors.white,
    overlayTopGradient: Color = AmaliaColors.grayDark,
    overlayTopGradientContext: Color = TranslucentBlack,
    bottomBar: Color = AmaliaColors.white,
    bottomBarContext: Color = brandColor,
    bottomBarControl: Color = AmaliaColors.white,
    bottomBarControlContext: Color = TranslucentBlack,
    bottomBarProgress: Color = AmaliaColors.white,
    bottomBarProgressContext: Color = TranslucentBlackRussian,
    bottomBarFraction: Color = AmaliaColors.white,
    bottomBarFractionContext: Color = AmaliaColors.vulcan,
    moreInfoBackground: Color = AmaliaColors.blackRussian,
    moreInfoBackgroundContext: Color = AmaliaColors.blackPearl,
    selectionBox: Color = AmaliaColors.wildSand,
    selectionBoxContext: Color = AmaliaColors.blackRussian,
    selectionBoxBackground: Color = AmaliaColors.transparent,
    selectionBoxBackgroundContext: Color = AmaliaColors.black,
    scrubBar: Color = brandColor,
    scrubBarContext: Color = AmaliaColors.white.copy(alpha = 0.1f),
    scrubBarThumb: Color = AmaliaColors.white,
    sliderContext: Color = AmaliaColors.white.copy(alpha = 0.1f),
    slider: Color = AmaliaColors.white,
    snackbar: VideoDestinationColors.Snackbar = VideoDestinationColors.Snackbar(
        AmaliaColors.oxfordBlue,
        AmaliaColors.white,
        AmaliaColors.white,
        AmaliaColors.oxfordBlue,
    ),
) : VideoDestinationColors(
    brandContextColor,
    background,
    backgroundContext,
    text,
    textContext,
    topBarElement,
    topBarElementContext,
    topBarElementContent,
    topBarElementContentContext,
    overlayContent,
    overlayContentContext,
    overlayBottomGradient,
    overlayBottomGradientContext,
    overlayTopGradient,
    overlayTopGradientContext,
    bottomBar,
    bottomBarContext,
    bottomBarControl,
    bottomBarControlContext,
    bottomBarProgress,
    bottomBarProgressContext,
    bottomBarFraction,
    bottomBarFractionContext,
    moreInfoBackground,
    moreInfoBackgroundContext,
    selectionBox,
    selectionBoxContext,
    selectionBoxBackground,
    selectionBoxBackgroundContext,
    scrubBar,
    scrubBarContext,
    scrubBarThumb,
    sliderContext,
    slider,
    snackbar
) {

    // Only these six Material roles are set from this palette. Every other ColorScheme role keeps
    // darkColorScheme's built-in value, so components reading those roles will not follow the
    // overrides above.
    override fun toColorScheme(): ColorScheme = darkColorScheme(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant
    )
}
