/*
 * Builds legacy game events from a game id and a session id. It adds the fixed SDK version and,
 * for overlay origins, a playback mode, and keeps no state between calls.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaLegacyGameTrackingEventFactory {
    fun create(
        name: AmaliaLegacyGameTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gameId: String,
        gameSessionId: String
    ): AmaliaLegacyGameTrackingEvent {
        val parameters = mutableMapOf<String, String>()

        with(parameters) {
            put(AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_ID, gameId)

            // This is the same fixed SDK version literal that the destination-player factory
            // writes.
            put(
                AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_SDK_VERSION,
                "2024.6.0"
            )

            put(
                AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_SESSION_ID,
                gameSessionId
            )

            // Only GameOverlay gets the mode, so overlay events carry four entries and all other
            // origins carry three.
            if (origin == AmaliaTrackingEventOrigin.GameOverlay) {
                put(
                    AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_PLAYBACK_MODE,
                    AmaliaLegacyGameTrackingEvent.Values.GAME_PLAYBACK_MODE_NATIVE_OVERLAY
                )
            }
        }

        return AmaliaLegacyGameTrackingEvent(name, origin, parameters)
    }
}
