package nl.garnolin.mcdpg.amalia.game.data.domain.model

/**
 * Progress of a game the player reports back to the games API.
 */
enum class AmaliaInGameStatus {
    Started,
    Completed,
}
