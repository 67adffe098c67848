/*
 * Holds a nullable TextureView and forwards it, null included, to setVideoTextureView on each
 * invoked player.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.TextureView
import androidx.media3.common.Player

internal class SetVideoTextureViewAction(private val textureView: TextureView?) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setVideoTextureView(textureView)
    }
}
