/*
 * Delegates to the manager's play method, the same call PlayWithPlayerManager makes, so applying
 * it starts playback just as play does.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal object PrepareWithPlayerManager : (PlayerManagerLegacy) -> Unit {
    override fun invoke(withPlayerManager: PlayerManagerLegacy) = withPlayerManager.play()
}
