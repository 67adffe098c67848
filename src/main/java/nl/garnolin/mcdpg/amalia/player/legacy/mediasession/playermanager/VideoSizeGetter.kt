package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.VideoSize

/**
 * class containing the getter property to get the videoSize from the player
 */
internal object VideoSizeGetter : (Player) -> VideoSize {
    override fun invoke(player: Player): VideoSize {
        // Returns VideoSize.UNKNOWN while no video size has been determined yet.
        return player.videoSize
    }
}
