package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object returning the buffered position reported by the given Player.
 */
object GetBufferedPositionWithPlayer : (Player) -> Long {
    override fun invoke(player: Player): Long = player.bufferedPosition
}
