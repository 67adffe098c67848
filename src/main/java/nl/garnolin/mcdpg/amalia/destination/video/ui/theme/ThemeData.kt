/*
 * Pairs the typography and color palette that Theme turns into Material values and composition
 * locals.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme

import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.VideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.VideoDestinationTypography

data class ThemeData(
    val typography: VideoDestinationTypography,
    val colors: VideoDestinationColors,
)
