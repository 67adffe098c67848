/*
 * Provides one process-wide PlayerCoordinator that forwards every getPlayer call to a single
 * LocalPlayerCoordinator, created when the object is first used.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.Player

@Suppress("unused")
object GlobalPlayerCoordinator : PlayerCoordinator {
    private val delegate: PlayerCoordinator = LocalPlayerCoordinator()
    override fun getPlayer(playable: Playable): Player = delegate.getPlayer(playable)
}
