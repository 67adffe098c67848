/*
 * A stateless function object that returns the given player's current PlaybackException, or null
 * when no error is set.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getPlayerError] from the player.
 */
@UnstableApi
internal object GetPlayerError : (Player) -> PlaybackException? {
    override fun invoke(withPlayer: Player): PlaybackException? = withPlayer.playerError
}
