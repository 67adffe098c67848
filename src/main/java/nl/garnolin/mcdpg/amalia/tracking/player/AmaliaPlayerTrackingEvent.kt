/*
 * Describes one player tracking event as a name, an origin and a flat map of string parameters.
 * The nested objects hold the parameter keys and fixed values that the builder writes into that
 * map. Keys are grouped by the builder step that adds them: general player state, error details
 * and content details. Every key is a distinct string, so one group never overwrites another
 * group's entries in the same map.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

internal data class AmaliaPlayerTrackingEvent(
    val name: AmaliaPlayerTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: HashMap<String, String>
) {
    /**
     * The builder writes several of these keys only conditionally: resolution, position, duration,
     * playback mode and content id.
     */
    internal object DefaultParameters {
        const val CONTENT_ID = "content_id"
        const val PLAYER_VERSION = "player_version"
        const val SESSION_ID = "player_session_id"
        const val PLAYER_LIVE = "player_livebroadcast"
        const val PLAYER_PLAYBACK_SPEED = "player_playback_speed"
        const val PLAYER_SUBTITLES = "player_subtitles"
        const val PLAYER_VIEWING_MODE = "player_viewing_mode"
        const val PLAYER_STARTING_METHOD = "player_starting_method"
        const val PLAYER_BRANDED_CONTENT = "player_branded_content"
        const val PLAYER_RESOLUTION = "player_resolution"

        const val PLAYER_POSITION = "player_position"

        const val PLAYER_PLAYBACK_MODE = "player_playback_mode"

        const val PLAYER_SCENE = "scene"

        const val PLAYER_DURATION = "player_duration"
    }

    internal object ErrorParameters {
        const val PLAYER_ERROR_ID = "player_error_id"
    }

    internal object ContentParameters {
        const val PLAYER_CONTENT_ID = "player_content_id"
        const val PLAYER_CONTENT_TYPE = "player_content_type"
        const val PLAYER_CHANNEL_TITLE = "channelTitle"
        const val PLAYER_PRODUCTION_TITLE = "productionTitle"
        const val PLAYER_SHOW_TITLE = "showTitle"
        const val PLAYER_THEME = "theme"
    }

    /**
     * VIEWING_MODE_DEFAULT and SCENE_DEFAULT share the same text, so the value alone does not show
     * which key it belongs to.
     */
    internal object Values {
        const val VIEWING_MODE_FULLSCREEN = "fullscreen"
        const val VIEWING_MODE_DEFAULT = "default"
        const val STARTING_METHOD_AUTOPLAY = "autoplay"
        const val STARTING_METHOD_CLICK_TO_PLAY = "clicktoplay"
        const val SCENE_DEFAULT = "default"
        const val SCENE_CAR = "car"
    }
}
