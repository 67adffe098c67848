/*
 * A stateless function object that returns the index of the media item currently playing in the
 * given player's playlist.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides [Player.getCurrentMediaItemIndex] from the player.
 */
@UnstableApi
internal object GetCurrentMediaItemIndex : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.currentMediaItemIndex
}
