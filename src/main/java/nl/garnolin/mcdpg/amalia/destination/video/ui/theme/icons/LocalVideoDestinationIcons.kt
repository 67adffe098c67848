/*
 * Composition local for video icons; unprovided, it yields default VideoDestinationIcons().
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons

import androidx.compose.runtime.compositionLocalOf

val LocalVideoDestinationIcons = compositionLocalOf { VideoDestinationIcons() }
