/*
 * Holds one Surface and, when invoked, clears that Surface as the video output of the Player
 * passed in.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.Surface
import androidx.media3.common.Player

class ClearVideoSurfaceBySurfaceWithPlayer(
    private val surface: Surface
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurface(surface)
    }
}
