/*
 * Stateless function object that calls seekToNextMediaItem, so it acts the same as
 * SeekToNextMediaItemAction.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekToNextWindowAction : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.seekToNextMediaItem()
    }
}
