package nl.garnolin.mcdpg.amalia.player.modern.engine.state

/**
 * Represents the state of the player.
 */
class PlayerState
