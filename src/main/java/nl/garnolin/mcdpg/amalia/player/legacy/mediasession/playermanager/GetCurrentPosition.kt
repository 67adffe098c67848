/*
 * A stateless function object that reads the given player's playback position as a Long, in
 * milliseconds.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getCurrentPosition] from the player.
 */
@UnstableApi
internal object GetCurrentPosition : (Player) -> Long {
    override fun invoke(withPlayer: Player): Long = withPlayer.currentPosition
}
