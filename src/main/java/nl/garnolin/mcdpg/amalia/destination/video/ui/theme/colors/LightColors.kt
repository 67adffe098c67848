/*
 * Builds the light-mode colour set for the video destination from a required primary and brand
 * colour plus defaulted slots, all passed positionally to VideoDestinationColors. Its parameter
 * list and defaults match DarkColors entry for entry. The two sets therefore differ only where
 * callers override slots, and in toColorScheme, which maps part of the set onto a Material 3 light
 * scheme instead of a dark one.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * The two leading colours exist only to feed defaults: primaryColor becomes brandContextColor, and
 * brandColor becomes bottomBarContext and scrubBar unless those are given. For example,
 * LightColors(primaryColor = Green, brandColor = Orange) yields brandContextColor Green and
 * scrubBar Orange. Because every slot is a Color passed by position to the superclass, both lists
 * must stay in the same order as the base constructor.
 */
internal class LightColors(
    primaryColor: Color,
    brandColor: Color,
    brandContextColor: Color = primaryColor,
    background: Color = AmaliaColors.BlackPearl,
    backgroundContext: Color = AmaliaColors.BlackRussian,
    text: Color = AmaliaColors.White,
    textContext: Color = AmaliaColors.GrayDark,
    topBarElement: Color = AmaliaColors.White,
    topBarElementContext: Color = AmaliaColors.BlackRussian,
    topBarElementContent: Color = AmaliaColors.White,
    topBarElementContentContext: Color = AmaliaColors.White,
    overlayContent: Color = AmaliaColors.Nero,
    overlayContentContext: Color = AmaliaColors.White,
    overlayBottomGradient: Color = AmaliaColors.White,
    overlayBottomGradientContext: Color = AmaliaColors.White,
    overlayTopGradient: Color = AmaliaColors.GrayDark,
    overlayTopGradientContext: Color = TranslucentBlack,
    bottomBar: Color = AmaliaColors.White,
    bottomBarContext: Color = brandColor,
    bottomBarControl: Color = AmaliaColors.White,
    bottomBarControlContext: Color = TranslucentBlack,
    bottomBarProgress: Color = AmaliaColors.White,
    bottomBarProgressContext: Color = TranslucentBlackRussian,
    bottomBarFraction: Color = AmaliaColors.White,
    bottomBarFractionContext: Color = AmaliaColors.Vulcan,
    moreInfoBackground: Color = AmaliaColors.BlackRussian,
    moreInfoBackgroundContext: Color = AmaliaColors.BlackPearl,
    selectionBox: Color = AmaliaColors.WildSand,
    selectionBoxContext: Color = AmaliaColors.BlackRussian,
    selectionBoxBackground: Color = AmaliaColors.Transparent,
    selectionBoxBackgroundContext: Color = AmaliaColors.Black,
    scrubBar: Color = brandColor,
    scrubBarContext: Color = AmaliaColors.White.copy(alpha = 0.1f),
    scrubBarThumb: Color = AmaliaColors.White,
    sliderContext: Color = AmaliaColors.White.copy(alpha = 0.1f),
    slider: Color = AmaliaColors.White,
    snackbar: VideoDestinationColors.Snackbar = VideoDestinationColors.Snackbar(
        AmaliaColors.OxfordBlue,
        AmaliaColors.White,
        AmaliaColors.White,
        AmaliaColors.OxfordBlue,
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

    // Six roles come from this set; all other ColorScheme roles fall back to lightColorScheme
    // defaults.
    override fun toColorScheme(): ColorScheme = lightColorScheme(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant
    )
}
