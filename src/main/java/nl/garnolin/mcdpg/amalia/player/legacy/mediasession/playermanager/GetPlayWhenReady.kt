/*
 * A stateless function object that reads whether the given player is set to play as soon as it is
 * ready.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides [Player.getPlayWhenReady] from the player.
 */
@UnstableApi
internal object GetPlayWhenReady : (Player) -> Boolean {
    override fun invoke(withPlayer: Player): Boolean = withPlayer.playWhenReady
}
