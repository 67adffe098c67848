/*
 * Registers exactly one audio playback feature, share, through AudioShareFeatureProvider. Adding
 * another feature means adding another feature call inside this block.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

internal object AudioPlaybackFeaturesConfigurer : (AmaliaModuleFeatureRegistry.Builder<AmaliaAudioPlaybackFeature>) -> Unit {

    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaAudioPlaybackFeature>) {
        with(builder) {
            feature(AudioShareFeatureProvider)
        }
    }
}
