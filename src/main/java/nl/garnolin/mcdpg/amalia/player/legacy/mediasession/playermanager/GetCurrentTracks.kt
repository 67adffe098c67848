/*
 * A stateless function object that returns the tracks of the given player's current media as a
 * non-null Tracks value.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.currentTracks] from the player.
 */
@UnstableApi
internal object GetCurrentTracks : (Player) -> Tracks {
    override fun invoke(withPlayer: Player): Tracks = withPlayer.currentTracks
}
