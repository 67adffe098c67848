package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Adds the episode carousel built from the mock episode list to the list.
 */
internal object PodcastEpisodeLazyListContent : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Fixed mock episodes and a handler that ignores every action mean this content always
        // shows the same items and nothing reacts to input.
        listScope.PodcastEpisodeCarousel(
            PodcastHomeMockData.episodeList,
            10.dp,
            10.dp,
            true,
            EmptyPodcastHomeActionHandler,
        )
    }
}
