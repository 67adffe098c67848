/*
 * Holds the video typography in a static composition local whose default throws, so reads need a
 * provider above them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/** Local composition for video destination typography tokens. */
val LocalVideoDestinationTypography = staticCompositionLocalOf<VideoDestinationTypography> {
    // Runs only when no ancestor provided a value.
    throw AmaliaIllegalStateException(
        "CompositionLocal VideoDestinationTypography not present - should be provided during theme setup",
    )
}
