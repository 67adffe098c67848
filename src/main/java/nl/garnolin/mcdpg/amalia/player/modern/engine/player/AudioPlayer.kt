package nl.garnolin.mcdpg.amalia.player.modern.engine.player

/**
 * Player implementation which plays audio.
 */
interface AudioPlayer : Player
