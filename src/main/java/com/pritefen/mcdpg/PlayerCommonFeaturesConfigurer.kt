/*
 * Registers two player common features, HLS subtitles and then video quality switch, each through
 * its provider object. Both calls are unconditional, so both features are always registered.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonFeature

internal object PlayerCommonFeaturesConfigurer : (AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>) -> Unit {

    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaPlayerCommonFeature>) {
        with(builder) {
            feature(HlsSubtitlesFeatureProvider)
            feature(VideoQualitySwitchFeatureProvider)
        }
    }
}
