/*
 * Three states of loading the bookmark list: in progress, failed with an exception, or loaded with
 * its bookmarks.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

sealed interface MCDPGPodcastBookmarkListState {
    object Loading : MCDPGPodcastBookmarkListState
    data class Failure(val error: Exception) : MCDPGPodcastBookmarkListState
    data class Success(val value: List<MCDPGPodcastBookmark>) : MCDPGPodcastBookmarkListState
}
