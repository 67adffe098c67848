package com.pritefen.mcdpg

import app.remoteconfig.RemoteConfigUtils
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature

/**
 * The bookmark feature is added only when the remote config flag is on. The flag is read when this
 * configurer runs, so a later change to it does not add or remove the feature.
 */
internal object PodcastFeaturesConfigurer : (AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>) -> Unit {

    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaPodcastUiFeature>) {
        with(builder) {
            if (RemoteConfigUtils.getBooleanValue("FEATURE_LISTEN_LATER", "enabled")) {
                feature(BookmarkFeatureProvider)
            }
        }
    }
}
