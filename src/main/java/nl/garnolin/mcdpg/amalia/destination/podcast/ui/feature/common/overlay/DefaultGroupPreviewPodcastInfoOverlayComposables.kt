/*
 * Holds PreviewPodcastInfoOverlay as a composable value that renders it with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastInfoOverlayLambda1: @Composable () -> Unit = {
  PreviewPodcastInfoOverlay()
}
