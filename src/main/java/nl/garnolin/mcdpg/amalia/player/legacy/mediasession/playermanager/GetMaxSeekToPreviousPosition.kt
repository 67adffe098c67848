/*
 * A stateless function object that reads, as a Long, the position below which seeking to previous
 * moves the given player to the previous item.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.maxSeekToPreviousPosition] from the player.
 */
@UnstableApi
internal object GetMaxSeekToPreviousPosition : (Player) -> Long {
    override fun invoke(withPlayer: Player): Long = withPlayer.maxSeekToPreviousPosition
}
