/*
 * Shared, stateless provider whose every call returns the podcast UI favourites feature.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature

internal class FavouritesFeatureProvider private constructor() : () -> AmaliaDestinationPodcastUiFeature {

    companion object {
        val instance = FavouritesFeatureProvider()
    }

    override fun invoke(): AmaliaDestinationPodcastUiFeature {
        return AmaliaDestinationPodcastUiFeature.Favourites
    }
}
