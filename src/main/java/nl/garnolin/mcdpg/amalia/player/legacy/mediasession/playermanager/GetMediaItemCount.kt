/*
 * A stateless function object that returns how many media items are in the given player's
 * playlist, as an Int.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getMediaItemCount] from the player.
 */
@UnstableApi
internal object GetMediaItemCount : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.mediaItemCount
}
