/*
 * Stateless function object that takes a PlayerManagerLegacy rather than a Player, and invoking it
 * only calls release on that manager.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal object StopReleaseAction : (PlayerManagerLegacy) -> Unit {
    override operator fun invoke(playerManager: PlayerManagerLegacy) {
        playerManager.release()
    }
}
