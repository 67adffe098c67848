/*
 * Wraps composable content in a Material theme built from ThemeData and exposes the video
 * destination's colors, typography, premium label style, strings, screen size category and spacing
 * through composition locals. The Material color scheme and typography are converted from the same
 * ThemeData whose raw values go to the locals, so both views of the theme stay in step.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel.PremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

@Composable
fun Theme(
    themeData: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    screenSizeCategory: ScreenSizeCategory,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // MaterialTheme sits outermost so Material components inside content use the converted scheme.
    // The provider below makes the unconverted values readable through the Local accessors.
    MaterialTheme(
        colorScheme = themeData.colors.toColorScheme(),
        typography = themeData.typography.toMaterialTypography(),
    ) {
        // All six values are supplied in one provider call, so content can read any of them
        // without receiving them as parameters.
        CompositionLocalProvider(
            LocalVideoDestinationColors provides themeData.colors,
            LocalPremiumLabelStyle provides premiumLabelStyle,
            LocalVideoDestinationTypography provides themeData.typography,
            LocalStringProvider provides stringProvider,
            LocalScreenSizeCategory provides screenSizeCategory,
            LocalDestinationSpacing provides destinationSpacing,
            content = content,
        )
    }
}
