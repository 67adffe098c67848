package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.runtime.Composable

/**
 * Holds the content preview as a value, passed to the ShowkaseBrowserComponent entry.
 */
internal val defaultGroupPreviewPodcastInfoOverlayContentLambda1: @Composable () -> Unit =
    {
        PreviewPodcastInfoOverlayContent()
    }
