package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.view.TextureView
import androidx.media3.common.Player

/**
 * Holds one TextureView and, when invoked, clears that view as the video output of the Player
 * passed in.
 */
class ClearVideoTextureViewWithPlayer(
    private val textureView: TextureView
) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.clearVideoTextureView(textureView)
    }
}
