package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Goes to the previous item and has no effect when there is none.
 */
internal object SeekToPreviousAction : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.seekToPreviousMediaItem()
    }
}
