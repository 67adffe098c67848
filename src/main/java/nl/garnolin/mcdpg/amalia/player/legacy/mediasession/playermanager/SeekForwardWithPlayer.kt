/*
 * Seeks the player forward by its own seek-forward increment, as a Player-to-Unit function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekForwardWithPlayer : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekForward()
}
