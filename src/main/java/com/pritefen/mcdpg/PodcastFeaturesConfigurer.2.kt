package com.pritefen.mcdpg

import app.remoteconfig.RemoteConfigUtils
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

internal class PodcastFeaturesConfigurer(
    private val favouritesEnabled: Boolean,
) : (AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>) -> Unit {

    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>) {
        // Bookmark depends on remote config read at invoke time. Favourites depends on a flag
        // fixed at construction. Both, one or neither may be registered.
        if (RemoteConfigUtils.getBooleanValue("FEATURE_LISTEN_LATER", "enabled")) {
            builder.feature(BookmarkFeatureProvider.instance)
        }
        if (favouritesEnabled) {
            builder.feature(FavouritesFeatureProvider.instance)
        }
    }
}
