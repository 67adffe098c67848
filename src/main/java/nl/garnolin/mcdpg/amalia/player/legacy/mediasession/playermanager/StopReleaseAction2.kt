/*
 * Stateless function object that, like StopReleaseAction, only calls release on the
 * PlayerManagerLegacy it is invoked with.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal object StopReleaseAction2 : (PlayerManagerLegacy) -> Unit {
    override operator fun invoke(playerManager: PlayerManagerLegacy) {
        playerManager.release()
    }
}
