/*
 * A stateless function object that reads the Int code for why the given player's playback is
 * currently suppressed.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.playbackSuppressionReason] from the player.
 */
@UnstableApi
internal object GetPlaybackSuppressionReason : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.playbackSuppressionReason
}
