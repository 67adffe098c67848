/*
 * Builds podcast feature sets from a remote config flag. PodcastFeaturesConfigurer adds bookmark
 * to the podcast UI only when the enabled value of FEATURE_LISTEN_LATER is true.
 * DestinationPodcastFeaturesConfigurer applies the same check to its own registry, and also adds
 * favourites when it is constructed with favouritesEnabled.
 */
package com.pritefen.mcdpg

import app.remoteconfig.RemoteConfigUtils
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature

internal object PodcastFeaturesConfigurer : (AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>) -> Unit {

    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>) {
        with(builder) {
            // The flag is read each time this configurer runs; nothing here caches it.
            if (RemoteConfigUtils.getBooleanValue("FEATURE_LISTEN_LATER", "enabled")) {
                feature(BookmarkFeatureProvider)
            }
        }
    }
}

internal class DestinationPodcastFeaturesConfigurer(
    private val favouritesEnabled: Boolean,
) : (AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>) -> Unit {

    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>) {
        if (RemoteConfigUtils.getBooleanValue("FEATURE_LISTEN_LATER", "enabled")) {
            builder.feature(DestinationBookmarkFeatureProvider.instance)
        }
        // favouritesEnabled is fixed at construction and adds favourites regardless of the remote
        // flag.
        if (favouritesEnabled) {
            builder.feature(FavouritesFeatureProvider.instance)
        }
    }
}
