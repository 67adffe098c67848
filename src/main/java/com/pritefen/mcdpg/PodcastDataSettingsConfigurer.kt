/*
 * Supplies one shared configurer for the podcast data settings builder; its invoke sets nothing,
 * so builder values stay as given.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataSettings

internal class PodcastDataSettingsConfigurer private constructor() : (AmaliaDestinationPodcastDataSettings.Builder) -> Unit {

    companion object {
        val instance = PodcastDataSettingsConfigurer()
    }

    override fun invoke(builder: AmaliaDestinationPodcastDataSettings.Builder) {
    }
}
