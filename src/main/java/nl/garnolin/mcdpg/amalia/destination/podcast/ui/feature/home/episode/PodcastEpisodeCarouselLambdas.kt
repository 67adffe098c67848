/*
 * Holds a composable lambda that renders the episode carousel content inside a lazy column.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

/**
 * Shows the mock episode carousel inside a [LazyColumn].
 */
@Suppress("ktlint:standard:property-naming", "FunctionNaming")
internal val podcastEpisodeCarouselPreviewContent: @Composable () -> Unit =
    @Composable {
        // The content object is already a LazyListScope function, so it is passed directly.
        LazyColumn(
            content =
                PodcastEpisodeLazyListContent,
        )
    }
