package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object returning the index of the given Player's current ad group.
 */
object GetCurrentAdGroupIndexWithPlayer : (Player) -> Int {
    override fun invoke(player: Player): Int = player.currentAdGroupIndex
}
