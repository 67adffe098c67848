package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * What a game ad reports to its container: loading and ready states, the first time the ad is
 * ready, and how it ended.
 */
enum class GameAdEvent {
    Loading,
    Ready,
    FirstTimeReady,
    Completed,
    Error,
}
