package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

/**
 * Moments in a game session that the game player reports to its host for tracking.
 */
enum class AmaliaGamePlayerTrackingEvent {
    GamePlayInitiated,
    GameStarted,
    GameHeartbeat,
    GameEnded,
    GameShare,
    GameAdStarted,
    GameAdEnded,
}
