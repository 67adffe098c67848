/*
 * A stateless function object that returns the given player's current Timeline, which its return
 * type declares non-null.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getCurrentTimeline] from the player.
 */
@UnstableApi
internal object GetCurrentTimeline : (Player) -> Timeline {
    override fun invoke(withPlayer: Player): Timeline = withPlayer.currentTimeline
}
