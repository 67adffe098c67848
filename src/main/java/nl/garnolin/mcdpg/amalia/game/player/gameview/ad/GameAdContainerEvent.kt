package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * What the ad container reports to the game container about the ad it shows.
 */
enum class GameAdContainerEvent {
    FirstTimeReady,
    Completed,
    Error,
}
