/*
 * Forwards bookmark add and remove requests for a podcast id to the bookmark provider, tagging
 * each with the PodcastDestination origin.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin

class BookmarkToggleUsecase(private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider) {

    suspend fun addBookmark(podcastId: String) {
        podcastBookmarkProvider.addId(
            podcastId,
            MCDPGPodcastBookmarkActionOrigin.PodcastDestination,
        )
    }

    /**
     * Holds no local state, so removal is independent of an earlier add; it only suspends until
     * the provider's remove returns.
     */
    suspend fun removeBookmark(podcastId: String) {
        podcastBookmarkProvider.remove(
            podcastId,
            MCDPGPodcastBookmarkActionOrigin.PodcastDestination,
        )
    }
}
