/*
 * Holds a nullable SurfaceHolder and forwards it, null included, to setVideoSurfaceHolder on each
 * invoked player.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.SurfaceHolder
import androidx.media3.common.Player

internal class SetVideoSurfaceHolderAction(private val surfaceHolder: SurfaceHolder?) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setVideoSurfaceHolder(surfaceHolder)
    }
}
