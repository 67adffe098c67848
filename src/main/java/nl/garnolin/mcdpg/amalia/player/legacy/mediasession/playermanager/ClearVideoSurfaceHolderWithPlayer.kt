/*
 * Holds one SurfaceHolder and, when invoked, clears that holder as the video output of the Player
 * passed in.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.SurfaceHolder
import androidx.media3.common.Player

class ClearVideoSurfaceHolderWithPlayer(
    private val surfaceHolder: SurfaceHolder
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoSurfaceHolder(surfaceHolder)
    }
}
