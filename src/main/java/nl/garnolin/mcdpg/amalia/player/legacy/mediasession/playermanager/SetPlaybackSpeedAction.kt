/*
 * Holds a playback speed fixed at construction and passes it to setPlaybackSpeed on each call.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SetPlaybackSpeedAction(private val speed: Float) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setPlaybackSpeed(speed)
    }
}
