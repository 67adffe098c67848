/*
 * Holds one legacy game tracking event as a name, an origin and a flat string parameter map. It
 * also holds the keys and the single playback-mode value its factory writes.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaLegacyGameTrackingEvent(
    val name: AmaliaLegacyGameTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>
) {
    object DefaultParameters {
        const val GAME_SDK_VERSION = "game_sdk_version"

        const val GAME_ID = "game_id"
        const val GAME_SESSION_ID = "game_session_id"

        /**
         * The factory sets this key only for GameOverlay origins.
         */
        const val GAME_PLAYBACK_MODE = "game_playback_mode"
    }

    object Values {
        const val GAME_PLAYBACK_MODE_NATIVE_OVERLAY = "native-overlay"
    }
}
