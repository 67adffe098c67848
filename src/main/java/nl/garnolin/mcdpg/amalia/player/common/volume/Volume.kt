/*
 * Holds the two gain levels: full volume and silence.
 */
package nl.garnolin.mcdpg.amalia.player.common.volume

object Volume {
    const val ON: Float = 1F
    const val OFF: Float = 0F
}
