/*
 * Hands the audio playback builder's feature registry to AudioPlaybackFeaturesConfigurer, which
 * registers the share feature.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackSettings

internal object AudioPlaybackConfigurer : (AmaliaAudioPlaybackSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaAudioPlaybackSettings.Builder) {
        with(builder) {
            features(AudioPlaybackFeaturesConfigurer)
        }
    }
}
