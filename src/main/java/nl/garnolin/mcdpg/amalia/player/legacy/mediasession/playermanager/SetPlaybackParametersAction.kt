/*
 * Takes a PlaybackParameters value when built and hands that same instance to
 * setPlaybackParameters on every player it is invoked with.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

internal class SetPlaybackParametersAction(private val playbackParameters: PlaybackParameters) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setPlaybackParameters(playbackParameters)
    }
}
