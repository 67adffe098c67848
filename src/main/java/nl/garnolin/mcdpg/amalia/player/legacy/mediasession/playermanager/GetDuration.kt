/*
 * A stateless function object that reads the duration of the given player's current content as a
 * Long.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getDuration] from the player.
 */
@UnstableApi
internal object GetDuration : (Player) -> Long {
    override fun invoke(withPlayer: Player): Long = withPlayer.duration
}
