/*
 * Stateless function object that clears whatever video surface the given Player is using.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

object ClearVideoSurfaceWithPlayer : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurface()
    }
}
