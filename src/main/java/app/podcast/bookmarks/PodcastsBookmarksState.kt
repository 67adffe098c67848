package app.podcast.bookmarks

import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState

/**
 * Bookmarks screen state: by default no login is required and no list state exists yet.
 */
public data class PodcastsBookmarksState(
    val isLoginRequired: Boolean = false,
    val bookmarkState: MCDPGPodcastBookmarkListState? = null,
)
