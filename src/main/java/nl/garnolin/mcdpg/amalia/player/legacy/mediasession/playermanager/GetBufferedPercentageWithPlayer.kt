package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object returning the buffered percentage reported by the given Player.
 */
object GetBufferedPercentageWithPlayer : (Player) -> Int {
    override fun invoke(player: Player): Int = player.bufferedPercentage
}
