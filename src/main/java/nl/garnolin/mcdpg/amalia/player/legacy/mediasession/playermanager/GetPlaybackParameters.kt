/*
 * A stateless function object that returns the given player's PlaybackParameters, the speed and
 * pitch settings it applies to playback.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getPlaybackParameters] from the player.
 */
@UnstableApi
internal object GetPlaybackParameters : (Player) -> PlaybackParameters {
    override fun invoke(withPlayer: Player): PlaybackParameters = withPlayer.playbackParameters
}
