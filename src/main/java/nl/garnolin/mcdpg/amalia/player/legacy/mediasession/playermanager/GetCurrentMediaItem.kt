/*
 * A stateless function object that reads the given player's current media item, returning null
 * when the player has none.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getCurrentMediaItem] from the player.
 */
@UnstableApi
internal object GetCurrentMediaItem : (Player) -> MediaItem? {
    override fun invoke(withPlayer: Player): MediaItem? = withPlayer.currentMediaItem
}
