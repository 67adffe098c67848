/*
 * Holds a nullable Surface and passes it, null included, to setVideoSurface on the invoked player.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.Surface
import androidx.media3.common.Player

internal class SetVideoSurfaceAction(private val surface: Surface?) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setVideoSurface(surface)
    }
}
