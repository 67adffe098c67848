/*
 * A class, not an object, so each instance holds one index and returns the player's media item at
 * that position when invoked.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getMediaItemAt] from the player.
 */
@UnstableApi
internal class GetMediaItemAt(private val index: Int) : (Player) -> MediaItem {
    override fun invoke(withPlayer: Player): MediaItem = withPlayer.getMediaItemAt(index)
}
