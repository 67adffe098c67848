package nl.garnolin.mcdpg.amalia.player.modern.engine.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.Player

/**
 * Handles creation of players.
 */
interface PlayerCoordinator {
    /**
     * Requests the player for the [playable].
     *
     * @param playable The container object which will be used to create a player.
     *
     * @returns The requested player.
     *
     * @see [Player], [Playable]
     */
    fun getPlayer(playable: Playable): Player
}
