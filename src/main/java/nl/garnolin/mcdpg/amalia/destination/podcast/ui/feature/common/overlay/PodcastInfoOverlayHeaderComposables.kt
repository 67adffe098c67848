/*
 * Wraps PodcastInfoOverlayHeader in a composable value that renders it with the mock podcast info
 * from DetailMockData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

internal val podcastInfoOverlayHeaderLambda1: @Composable () -> Unit =
    {
        PodcastInfoOverlayHeader(
            podcastInfo = DetailMockData.podcastInfo,
        )
    }
