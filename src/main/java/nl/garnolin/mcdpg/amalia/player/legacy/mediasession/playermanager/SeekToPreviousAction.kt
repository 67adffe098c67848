package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Goes to the previous item near an item's start, else restarts the current item.
 */
internal object SeekToPreviousAction : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.seekToPrevious()
    }
}
