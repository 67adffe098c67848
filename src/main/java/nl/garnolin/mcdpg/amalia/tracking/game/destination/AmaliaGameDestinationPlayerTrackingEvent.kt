/*
 * Holds one destination-player game tracking event as a name, an origin and a flat string
 * parameter map. It also holds the key and value constants that the factory uses to fill that map.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaGameDestinationPlayerTrackingEvent(
    val name: AmaliaGameDestinationPlayerTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>
) {
    object DefaultParameters {
        const val GAME_SDK_VERSION = "game_sdk_version"

        const val GAME_PUBLICATION_ID = "game_publication_id"
        const val GAME_VARIANT_ID = "game_variant_id"
        const val GAME_ID = "game_id"
        const val GAME_SESSION_ID = "game_session_id"

        /**
         * The factory adds this key only when the origin is GamesDestinationPlayer.
         */
        const val GAME_PLAYBACK_MODE = "game_playback_mode"
    }

    object Values {
        const val GAME_PLAYBACK_MODE_NATIVE_DESTINATION_PLAYER = "native-destination-player"
    }
}
