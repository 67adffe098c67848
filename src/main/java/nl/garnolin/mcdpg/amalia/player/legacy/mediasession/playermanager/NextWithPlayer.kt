/*
 * Moves the player to the next media item by calling seekToNextMediaItem on it.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object NextWithPlayer : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekToNextMediaItem()
}
