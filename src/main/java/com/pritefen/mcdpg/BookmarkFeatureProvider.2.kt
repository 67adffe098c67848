package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature

/**
 * Stateless, so one shared instance always yields Bookmark.
 */
internal class BookmarkFeatureProvider private constructor() : () -> AmaliaDestinationPodcastUiFeature {

    companion object {
        val instance = BookmarkFeatureProvider()
    }

    override fun invoke(): AmaliaDestinationPodcastUiFeature {
        return AmaliaDestinationPodcastUiFeature.Bookmark
    }
}
