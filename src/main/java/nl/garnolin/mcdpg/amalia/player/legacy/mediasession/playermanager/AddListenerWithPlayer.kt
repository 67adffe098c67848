/*
 * Function object that registers the listener it was built with on whichever Player it receives.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

class AddListenerWithPlayer(
    private val listener: Player.Listener
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.addListener(listener)
    }
}
