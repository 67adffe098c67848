package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Features that can be enabled/disabled for the Podcast Destination module.
 */
enum class AmaliaDestinationPodcastUiFeature : AmaliaModuleFeature {
    /**
     * Both features are off unless listed in a Builder.features { } block.
     * AmaliaDestinationPodcastUiSettings checks them.
     */
    Bookmark,
    Favourites,
}
