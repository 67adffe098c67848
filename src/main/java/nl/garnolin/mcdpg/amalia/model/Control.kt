/*
 * Enumerates player controls, each carrying an event type string, and exposes them as Emittable
 * maps holding only that type.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
enum class Control(val type: String) : Emittable {
    Play("CONTROL_PLAY"),
    Pause("CONTROL_PAUSE"),
    Stop("CONTROL_STOP"),
    Replay("CONTROL_REPLAY"),
    FullscreenEnter("CONTROL_FULLSCREEN_ENTER"),
    FullscreenExit("CONTROL_FULLSCREEN_EXIT"),
    VolumeOn("CONTROL_VOLUME_ON"),
    VolumeOnAlt("CONTROL_VOLUME_ON_ALT"),
    VolumeOff("CONTROL_VOLUME_OFF"),
    PlaybackSpeed("CONTROL_PLAYBACK_SPEED"),
    SeekStart("CONTROL_SEEK_START"),
    SeekRelease("CONTROL_SEEK_RELEASE"),
    Rewind("CONTROL_REWIND"),
    Forward("CONTROL_FORWARD"),
    SubtitlesOn("CONTROL_SUBTITLES_ON"),
    SubtitlesOff("CONTROL_SUBTITLES_OFF"),
    NotificationDismiss("CONTROL_NOTIFICATION_DISMISS"),
    NotificationRewind("CONTROL_NOTIFICATION_REWIND"),
    NotificationForward("CONTROL_NOTIFICATION_FORWARD"),
    NotificationPlay("CONTROL_NOTIFICATION_PLAY"),
    NotificationPause("CONTROL_NOTIFICATION_PAUSE"),
    NotificationContainer("CONTROL_NOTIFICATION_CONTAINER"),
    NotificationClosePlayer("CONTROL_NOTIFICATION_CLOSE_PLAYER"),
    ClosePlayer("CONTROL_CLOSE_PLAYER"),
    ;

    /**
     * A fresh map is built on every call, so callers may change it without affecting the constant.
     */
    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "type" to type,
    )

    /**
     * Prints as the map, so Play gives {type=CONTROL_PLAY}.
     */
    override fun toString(): String {
        return toMap().toString()
    }
}
