/*
 * Stateless function object that calls seekToPreviousMediaItem on the given player, so it acts the
 * same as SeekToPreviousMediaItemAction.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekToPreviousWindowAction : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.seekToPreviousMediaItem()
    }
}
