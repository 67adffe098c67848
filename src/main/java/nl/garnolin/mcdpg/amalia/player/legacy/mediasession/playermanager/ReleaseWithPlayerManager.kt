/*
 * Releases the manager through its release method, as a stateless PlayerManagerLegacy-to-Unit
 * function object.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal object ReleaseWithPlayerManager : (PlayerManagerLegacy) -> Unit {
    override fun invoke(withPlayerManager: PlayerManagerLegacy) = withPlayerManager.release()
}
