/*
 * Carries the content a player is created for; its only data is duration.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.playable

data class Playable(
    val duration: Long
)
