/*
 * Treats the manager as playing an ad only when its content state's ad state is AdState.Ready, and
 * any other ad state gives false.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState

internal object IsPlayingAdWithPlayerManager : (PlayerManagerLegacy) -> Boolean {
    override fun invoke(withPlayerManager: PlayerManagerLegacy): Boolean = withPlayerManager.contentState.adState is AdState.Ready
}
