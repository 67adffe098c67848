/*
 * Holds a nullable SurfaceView and forwards it, null included, to setVideoSurfaceView on each
 * invoked player.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.SurfaceView
import androidx.media3.common.Player

internal class SetVideoSurfaceViewAction(private val surfaceView: SurfaceView?) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setVideoSurfaceView(surfaceView)
    }
}
