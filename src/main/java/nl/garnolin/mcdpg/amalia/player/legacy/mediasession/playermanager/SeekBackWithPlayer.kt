/*
 * Seeks the player backward by its own seek-back increment, as a Player-to-Unit function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekBackWithPlayer : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekBack()
}
