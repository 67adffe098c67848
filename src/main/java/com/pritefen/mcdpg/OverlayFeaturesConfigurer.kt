/*
 * Registers share as the only video overlay feature, through VideoShareFeatureProvider.
 * OverlaySettingsConfigurer hands this registry builder in.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayFeature

internal object OverlayFeaturesConfigurer : (AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>) -> Unit {
    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaVideoOverlayFeature>) {
        with(builder) {
            feature(VideoShareFeatureProvider)
        }
    }
}
