package nl.garnolin.mcdpg.amalia.audio.playback

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Features that can be enabled for the audio playback module. Off unless listed in a
 * Builder.features { } block.
 */
enum class AmaliaAudioPlaybackFeature : AmaliaModuleFeature {
    /**
     * Shows the share action in the audio player.
     */
    Share,
}
