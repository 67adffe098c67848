/*
 * Pauses playback by delegating to the manager's pause method, packaged as a stateless
 * PlayerManagerLegacy-to-Unit function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal object PauseWithPlayerManager : (PlayerManagerLegacy) -> Unit {
    override fun invoke(withPlayerManager: PlayerManagerLegacy) = withPlayerManager.pause()
}
