/*
 * Stateless function object that moves the given player to its next media item.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekToNextMediaItemAction : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.seekToNextMediaItem()
    }
}
