/*
 * Holds one SurfaceView and, when invoked, clears that view as the video output of the Player
 * passed in.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.SurfaceView
import androidx.media3.common.Player

class ClearVideoSurfaceViewWithPlayer(
    private val surfaceView: SurfaceView
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurfaceView(surfaceView)
    }
}
