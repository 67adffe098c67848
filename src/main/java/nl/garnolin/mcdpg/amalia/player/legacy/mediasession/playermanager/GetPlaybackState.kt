/*
 * A stateless function object that reads the given player's playback state as an Int code.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.playbackState] from the player.
 */
@UnstableApi
internal object GetPlaybackState : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.playbackState
}
