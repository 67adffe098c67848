/*
 * Detaches one fixed listener from whichever player it is applied to, with the listener captured
 * at construction.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class RemoveListenerWithPlayer(
    private val listener: Player.Listener
) : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.removeListener(listener)
}
