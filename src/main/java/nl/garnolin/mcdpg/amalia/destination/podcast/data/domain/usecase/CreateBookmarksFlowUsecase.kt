/*
 * Turns the provider's bookmark list state into a plain list of bookmarks, or a fixed empty list
 * when the feature is disabled.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription

class CreateBookmarksFlowUsecase(private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider) {

    // Loads bookmarks when collection starts and emits them newest first; failures yield an empty list.
    operator fun invoke(enabled: Boolean): Flow<List<MCDPGPodcastBookmark>> = when {
        enabled -> podcastBookmarkProvider.bookmarksFlow
            .onSubscription {
                // onSubscription runs once the collector is subscribed, so each new collector
                // triggers a load and receives the states that load emits.
                podcastBookmarkProvider.loadBookmarks()
            }
            .filterNot {
                // Dropping Loading here keeps the Loading branch below unreachable; without this
                // filter that branch would throw.
                it is MCDPGPodcastBookmarkListState.Loading
            }
            .map {
                // Example: bookmarks added at timestamps 100 and 300 come out as 300, then 100.
                when (it) {
                    is MCDPGPodcastBookmarkListState.Failure -> emptyList()
                    is MCDPGPodcastBookmarkListState.Loading -> error("Should not happen")
                    is MCDPGPodcastBookmarkListState.Success -> it.value.sortedByDescending { bookmark -> bookmark.timestampAdded }
                }
            }

        else -> flowOf(emptyList())
    }
}
