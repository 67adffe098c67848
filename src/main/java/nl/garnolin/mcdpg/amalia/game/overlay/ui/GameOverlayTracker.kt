/*
 * Turns overlay actions and game player events into legacy tracking events. Each public method
 * only picks an event name. track then builds the event with the GameOverlay origin plus the game
 * id and session id from the config, and dispatches it. Every event from one tracker therefore
 * carries the same ids.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventName

internal class GameOverlayTracker(
    private val config: GameOverlayConfig,
    private val eventFactory: AmaliaLegacyGameTrackingEventFactory,
    private val dispatcher: AmaliaLegacyGameTrackingDispatcher
) {
    fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) {
        // The when is passed as an argument, so it must cover every player event. Adding a new
        // event fails to compile until it is mapped here.
        track(
            when (event) {
                AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaLegacyGameTrackingEventName.GamePlay
                AmaliaGamePlayerTrackingEvent.GameStarted -> AmaliaLegacyGameTrackingEventName.GameStarted
                AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaLegacyGameTrackingEventName.GameHeartbeat
                AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaLegacyGameTrackingEventName.GameEnded
                // This produces the same name that trackOnShare sends, so both paths report a
                // share identically.
                AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaLegacyGameTrackingEventName.GameShare
                AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaLegacyGameTrackingEventName.GameAdStarted
                AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaLegacyGameTrackingEventName.GameAdEnded
            }
        )
    }

    fun trackOnClose() {
        // Closing the overlay reports GameStop, which is distinct from the player's own GameEnded.
        track(AmaliaLegacyGameTrackingEventName.GameStop)
    }

    fun trackOnShare() {
        track(AmaliaLegacyGameTrackingEventName.GameShare)
    }

    /**
     * Origin, game id and session id are fixed per tracker, so only the name varies between calls.
     */
    private fun track(event: AmaliaLegacyGameTrackingEventName) {
        dispatcher.dispatch(
            eventFactory.create(
                event,
                AmaliaTrackingEventOrigin.GameOverlay,
                config.gameId,
                config.sessionId
            )
        )
    }
}
