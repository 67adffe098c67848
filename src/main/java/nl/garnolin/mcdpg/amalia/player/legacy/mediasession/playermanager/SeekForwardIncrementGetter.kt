package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the seekForwardIncrement from the player
 */
internal object SeekForwardIncrementGetter : (Player) -> Long {
    override fun invoke(player: Player): Long {
        // Value in milliseconds that the player uses when seeking forward.
        return player.seekForwardIncrement
    }
}
