package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object returning the given Player's buffered position within its content rather than
 * ads.
 */
object GetContentBufferedPositionWithPlayer : (Player) -> Long {
    override fun invoke(player: Player): Long = player.contentBufferedPosition
}
