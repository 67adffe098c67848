/*
 * Turns miniplayer actions into interaction tracking events and sends them through the dispatcher.
 * Each public method picks an event name and passes it to onEvent. onEvent asks the builder
 * factory for a builder with the audio-player origin and the mini_player screen name, then builds
 * the event. The event is converted with toMCDPGTrackingEvent before dispatch. The tracker keeps
 * no state of its own, so its methods can be called in any order.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

internal class PodcastMiniplayerInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {

    fun onCloseClicked() = onEvent(eventName = PodcastMiniplayerTrackingNames.Close)

    fun onOpenFullscreenPlayer() =
        onEvent(eventName = PodcastMiniplayerTrackingNames.OpenFullscreen)

    private fun onEvent(eventName: AmaliaInteractionTrackingEventName) {
        trackingEventBuilderFactory
            .create(
                origin = AmaliaTrackingEventOrigin.AudioPlayer,
                name = eventName,
                screenName = SCREEN_NAME,
            )
            .build()
            .dispatch()
    }

    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(event = toMCDPGTrackingEvent())
    }

    companion object {
        /**
         * Screen name attached to every event this tracker builds.
         */
        const val SCREEN_NAME = "mini_player"
    }
}
