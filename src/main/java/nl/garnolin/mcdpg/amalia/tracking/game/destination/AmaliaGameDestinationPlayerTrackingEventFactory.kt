/*
 * Builds destination-player tracking events by collecting the caller's game identifiers into a
 * string map keyed by the event's DefaultParameters constants. Callers pass every identifier on
 * each call, and the factory keeps no state between calls.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaGameDestinationPlayerTrackingEventFactory {
    fun create(
        name: AmaliaGameDestinationPlayerTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gamePublicationId: String,
        gameVariantId: String,
        gameId: String,
        gameSessionId: String
    ): AmaliaGameDestinationPlayerTrackingEvent {
        // Each call makes a new map, so two events never share the same parameter storage.
        val parameters = mutableMapOf<String, String>()

        with(parameters) {
            put(
                AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_PUBLICATION_ID,
                gamePublicationId
            )

            put(
                AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_VARIANT_ID,
                gameVariantId
            )

            put(AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_ID, gameId)

            // The SDK version is a fixed literal here, not a value taken from the caller.
            put(
                AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_SDK_VERSION,
                "2024.6.0"
            )

            put(
                AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_SESSION_ID,
                gameSessionId
            )

            // Only GamesDestinationPlayer origins get the playback mode, so their map holds six
            // entries while every other origin gets five.
            if (origin == AmaliaTrackingEventOrigin.GamesDestinationPlayer) {
                put(
                    AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_PLAYBACK_MODE,
                    AmaliaGameDestinationPlayerTrackingEvent.Values.GAME_PLAYBACK_MODE_NATIVE_DESTINATION_PLAYER
                )
            }
        }

        return AmaliaGameDestinationPlayerTrackingEvent(name, origin, parameters)
    }
}
