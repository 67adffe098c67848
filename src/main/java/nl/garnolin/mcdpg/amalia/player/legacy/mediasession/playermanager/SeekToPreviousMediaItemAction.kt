/*
 * Stateless function object that moves the given player to its previous media item.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekToPreviousMediaItemAction : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.seekToPreviousMediaItem()
    }
}
