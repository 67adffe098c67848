/*
 * Holds composable values that render the podcast info overlay with mock detail data, so it can be
 * shown without live data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

internal val podcastInfoOverlayLambda1: @Composable () -> Unit =
  {
  }

/**
 * Passes a no-op onDimiss, so dismissing the overlay here does nothing.
 */
internal val podcastInfoOverlayLambda2: @Composable () -> Unit =
    {
        PodcastInfoOverlay(
            data = DetailMockData.podcastInfo,
            onDimiss = {},
        )
    }
