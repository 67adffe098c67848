/*
 * Supplies the bookmark feature to two separate registries. A plain object serves the podcast UI
 * registry, and one shared instance serves the destination podcast UI registry.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature

internal object BookmarkFeatureProvider : () -> AmaliaPodcastUiFeature {
    override fun invoke() = AmaliaPodcastUiFeature.Bookmark
}

internal class DestinationBookmarkFeatureProvider private constructor() : () -> AmaliaDestinationPodcastUiFeature {

    companion object {
        /**
         * The private constructor makes this the only instance that can be created.
         */
        val instance = DestinationBookmarkFeatureProvider()
    }

    override fun invoke(): AmaliaDestinationPodcastUiFeature {
        return AmaliaDestinationPodcastUiFeature.Bookmark
    }
}
