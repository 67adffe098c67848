/*
 * A stateless function object that reads the index of the current period in the given player's
 * timeline.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides [Player.getCurrentPeriodIndex] from the player.
 */
@UnstableApi
internal object GetCurrentPeriodIndex : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.currentPeriodIndex
}
