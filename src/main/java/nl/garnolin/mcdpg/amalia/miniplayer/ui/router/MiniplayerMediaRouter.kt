/*
 * Starts the audio player screen for a media source, using an intent from the injected factory and
 * the activity that the lifecycle provides.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

/**
 * Routes miniplayer media to the AUDIO player ui.
 */
class MiniplayerMediaRouter(
    private val audioIntentFactory: MCDPGAudioIntentFactory,
    private val lifecycle: AmaliaLifecycle = AmaliaLifecycle,
) {
    fun start(mediaSource: AmaliaMediaSource) {
        // The intent is built and started inside the callback, with the supplied activity as both
        // its context and the one that launches it.
        lifecycle.withActivity { activity ->
            activity.startActivity(
                audioIntentFactory.createIntentForMediaSource(activity, mediaSource, false)
            )
        }
    }
}
