/*
 * Converts game player activity and the destination's close and share actions into destination
 * player tracking events, and hands each one to a dispatcher. Instances come only from the nested
 * Factory, because the constructor is private. The Factory fixes the game's publication, variant
 * and game ids, plus the session id read from the config, into DefaultTrackingParams. Every public
 * method routes through track. track builds the event with the shared event factory, stamps it
 * with the GamesDestinationPlayer origin and those fixed ids, and dispatches it at once. No
 * mutable state is kept, so a different game needs a tracker created with its own ids.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventName

/**
 * Games destination player tracker
 *
 * @property defaultTrackingParams default tracking params for the destination
 */
class GamesDestinationPlayerTracker private constructor(
    private val defaultTrackingParams: DefaultTrackingParams,
    private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
    private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher
) {
    /**
     * Creates an [AmaliaGameDestinationPlayerTrackingEvent] from the [eventName], then dispatches it to the registered dispatcher.
     *
     * @param eventName [AmaliaGameDestinationPlayerTrackingEventName]
     */
    private fun track(eventName: AmaliaGameDestinationPlayerTrackingEventName) {
        // The event is created and dispatched in one synchronous call. Every event from this
        // tracker carries the same four ids captured at creation, so no call can override them per
        // event.
        dispatcher.dispatch(
            eventFactory.create(
                name = eventName,
                origin = AmaliaTrackingEventOrigin.GamesDestinationPlayer,
                gamePublicationId = defaultTrackingParams.gamePublicationId,
                gameVariantId = defaultTrackingParams.gameVariantId,
                gameId = defaultTrackingParams.gameId,
                gameSessionId = defaultTrackingParams.gameSessionId
            )
        )
    }

    /**
     * Maps the [event] to the corresponding [AmaliaGameDestinationPlayerTrackingEventName] for tracking.
     *
     * @param event [AmaliaGamePlayerTrackingEvent]
     */
    fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) =
        when (event) {
            // The play-initiated event maps to the GamePlay name rather than to a name that
            // matches it, so reports list it under GamePlay.
            AmaliaGamePlayerTrackingEvent.GamePlayInitiated ->
                track(
                    AmaliaGameDestinationPlayerTrackingEventName.GamePlay
                )

            AmaliaGamePlayerTrackingEvent.GameStarted ->
                track(
                    AmaliaGameDestinationPlayerTrackingEventName.GameStarted
                )

            // Heartbeats go through the same path as every other event. Each heartbeat therefore
            // produces its own created and dispatched event.
            AmaliaGamePlayerTrackingEvent.GameHeartbeat ->
                track(
                    AmaliaGameDestinationPlayerTrackingEventName.GameHeartbeat
                )

            // GameEnded is kept separate from GameStop, which only trackOnClose sends. A game
            // ending on its own and the user closing the player stay distinguishable.
            AmaliaGamePlayerTrackingEvent.GameEnded ->
                track(
                    AmaliaGameDestinationPlayerTrackingEventName.GameEnded
                )

            // Both this player event and trackOnShare produce the GameShare name. Nothing here
            // records which of the two sources a share came from.
            AmaliaGamePlayerTrackingEvent.GameShare ->
                track(
                    AmaliaGameDestinationPlayerTrackingEventName.GameShare
                )

            AmaliaGamePlayerTrackingEvent.GameAdStarted ->
                track(
                    AmaliaGameDestinationPlayerTrackingEventName.GameAdStarted
                )

            // The when is the function's expression body and has no else branch. Every value of
            // the player event type must therefore be mapped here, or the code does not compile.
            AmaliaGamePlayerTrackingEvent.GameAdEnded ->
                track(
                    AmaliaGameDestinationPlayerTrackingEventName.GameAdEnded
                )
        }

    /**
     * Closed tracked.
     */
    fun trackOnClose() = track(AmaliaGameDestinationPlayerTrackingEventName.GameStop)

    /**
     * Share tracked.
     */
    fun trackOnShare() = track(AmaliaGameDestinationPlayerTrackingEventName.GameShare)

    /**
     * Default tracking params
     */
    data class DefaultTrackingParams(
        val gameSessionId: String,
        val gamePublicationId: String,
        val gameVariantId: String,
        val gameId: String
    )

    /**
     * Games destination player tracker factory
     */
    class Factory(
        private val config: GamePlayerConfig,
        private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
        private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher
    ) {
        /**
         * Create
         */
        fun create(
            gamePublicationId: String,
            gameVariantId: String,
            gameId: String
        ): GamesDestinationPlayerTracker {
            // config.sessionId is read once per create call and copied into DefaultTrackingParams.
            // The tracker keeps that session id for its whole lifetime.
            return GamesDestinationPlayerTracker(
                defaultTrackingParams = DefaultTrackingParams(
                    gameSessionId = config.sessionId,
                    gamePublicationId = gamePublicationId,
                    gameVariantId = gameVariantId,
                    gameId = gameId
                ),
                eventFactory = eventFactory,
                dispatcher = dispatcher
            )
        }
    }
}
