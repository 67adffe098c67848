/*
 * Creates players for Playable values.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.Player
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.impl.AudioPlayerImpl

class LocalPlayerCoordinator : PlayerCoordinator {

    override fun getPlayer(playable: Playable): Player {
        // Always builds an AudioPlayerImpl, and each call creates a new instance, so repeated
        // requests for the same playable return distinct players.
        return AudioPlayerImpl(playable)
    }
}
