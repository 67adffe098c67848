package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the seekBackIncrement from the player
 */
internal object SeekBackIncrementGetter : (Player) -> Long {
    override fun invoke(player: Player): Long {
        // Value in milliseconds that the player uses when seeking back.
        return player.seekBackIncrement
    }
}
