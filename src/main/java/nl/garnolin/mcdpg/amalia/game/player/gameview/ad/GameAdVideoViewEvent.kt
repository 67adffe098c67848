package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * Player states of the ad video view that the game ad acts upon.
 */
enum class GameAdVideoViewEvent {
    Loading,
    Ready,
    Completed,
    Error,
}
