/*
 * Reports playing status from the manager's content state rather than by asking a Player, as a
 * PlayerManagerLegacy-to-Boolean function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

internal object IsPlayingWithPlayerManager : (PlayerManagerLegacy) -> Boolean {
    override fun invoke(withPlayerManager: PlayerManagerLegacy): Boolean = withPlayerManager.contentState.isPlaying
}
