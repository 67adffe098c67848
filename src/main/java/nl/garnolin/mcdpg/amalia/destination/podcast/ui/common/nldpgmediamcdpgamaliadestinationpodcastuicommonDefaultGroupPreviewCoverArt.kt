package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.runtime.Composable

/**
 * Wraps PreviewCoverArt as a composable value so it can be passed around.
 */
val DefaultGroupPreviewCoverArt: @Composable () -> Unit = {
    PreviewCoverArt()
}
