package nl.garnolin.mcdpg.amalia.player.modern.engine.player

/**
 * Player implementation which plays video.
 */
interface VideoPlayer : Player
