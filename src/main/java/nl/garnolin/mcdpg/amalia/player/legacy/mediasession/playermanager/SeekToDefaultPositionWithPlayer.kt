/*
 * Seeks the player to the default position of its current media item, as a stateless function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekToDefaultPositionWithPlayer : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekToDefaultPosition()
}
