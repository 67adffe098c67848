/*
 * Lists the trackable player events, each tied to the snake_case string in eventName that names it
 * in the tracking data.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

internal enum class AmaliaPlayerTrackingEventName(val eventName: String) {
    PlayerLoaded("player_loaded"),
    PlayerStarted("player_started"),
    PlayerPlay("player_play"),
    PlayerPause("player_pause"),
    PlayerResume("player_resume"),
    PlayerEnded("player_ended"),
    PlayerSeeked("player_seeked"),
    PlayerHeartbeat("player_heartbeat"),
    PlayerMute("player_mute"),
    PlayerUnmute("player_unmute"),
    PlayerError("player_error"),
    PlayerBrandedContent15Secs("player_branded_content_15"),
    PlayerStop("player_stop"),
    AdStarted("player_ad_started"),
    AdEnded("player_ad_ended")
}
