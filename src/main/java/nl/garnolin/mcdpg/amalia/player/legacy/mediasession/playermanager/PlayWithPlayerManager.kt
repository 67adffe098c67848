/*
 * Starts playback by delegating to the manager's play method, packaged as a stateless
 * PlayerManagerLegacy-to-Unit function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal object PlayWithPlayerManager : (PlayerManagerLegacy) -> Unit {
    override fun invoke(withPlayerManager: PlayerManagerLegacy) = withPlayerManager.play()
}
