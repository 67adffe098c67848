/*
 * Supplies the fixed share feature value that is registered for audio playback.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature

internal object AudioShareFeatureProvider : () -> AmaliaAudioPlaybackFeature {
    override fun invoke() = AmaliaAudioPlaybackFeature.Share
}
