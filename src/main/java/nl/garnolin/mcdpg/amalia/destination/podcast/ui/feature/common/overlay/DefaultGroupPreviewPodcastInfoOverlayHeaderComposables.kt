/*
 * Holds the overlay header preview as a composable value that can be stored and invoked later.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastInfoOverlayHeaderLambda1: @Composable () -> Unit =
  {
    PreviewPodcastInfoOverlayHeader()
  }
