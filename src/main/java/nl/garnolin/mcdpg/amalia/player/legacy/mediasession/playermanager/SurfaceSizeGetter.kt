package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.Size

/**
 * class containing the getter property to get the surfaceSize from the player
 */
internal object SurfaceSizeGetter : (Player) -> Size {
    override fun invoke(player: Player): Size {
        // Surface size in pixels; Size.ZERO or Size.UNKNOWN when no usable surface.
        return player.surfaceSize
    }
}
