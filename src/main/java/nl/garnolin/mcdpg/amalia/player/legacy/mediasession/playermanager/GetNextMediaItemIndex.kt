/*
 * A stateless function object that reads the index of the media item after the current one in the
 * given player.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides [Player.getNextMediaItemIndex] from the player.
 */
@UnstableApi
internal object GetNextMediaItemIndex : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.nextMediaItemIndex
}
