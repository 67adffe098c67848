/*
 * Holds the same eight event kinds and snake_case strings as the destination-player enum, as a
 * separate type used by legacy events.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

enum class AmaliaLegacyGameTrackingEventName(val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended")
}
