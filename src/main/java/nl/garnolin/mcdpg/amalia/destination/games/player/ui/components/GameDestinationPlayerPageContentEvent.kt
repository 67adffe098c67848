package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/**
 * Defines the events that can be emitted by the game destination player page content
 *
 */
sealed interface GameDestinationPlayerPageContentEvent {
    /**
     * Event indicating that the game is initialized and loaded
     * and the loading screen should be removed
     */
    object GameLoaded : GameDestinationPlayerPageContentEvent

    /**
     * Event indicating that a new in-game session has started
     */
    object InGameStarted : GameDestinationPlayerPageContentEvent

    /**
     * Event indicating that an in-game session has completed
     */
    object InGameCompleted : GameDestinationPlayerPageContentEvent

    /**
     * Event with the result of an in-game session. E.g. a score.
     *
     * @param result The result of the in-game event
     */
    data class InGameResult(val result: AmaliaGameEvent.InGameResult) : GameDestinationPlayerPageContentEvent

    /**
     * Event indicating that the player has encountered an error
     *
     * @param exception The error
     */
    data class Error(val exception: AmaliaGameException) : GameDestinationPlayerPageContentEvent

    /**
     * Event to proxy an [AmaliaGamePlayerTrackingEvent]
     * so that it can be handled externally
     *
     * @param trackingEvent The tracking event that should be dispatched
     */
    data class TrackPlayer(val trackingEvent: AmaliaGamePlayerTrackingEvent) : GameDestinationPlayerPageContentEvent

    /**
     * Event indicating that the share button was clicked
     */
    object Share : GameDestinationPlayerPageContentEvent

    /**
     * Event indicating that the close button was clicked
     */
    object Close : GameDestinationPlayerPageContentEvent

    /**
     * Event indicating that the feedback link in one of the error screens was clicked
     */
    object Feedback : GameDestinationPlayerPageContentEvent
}
