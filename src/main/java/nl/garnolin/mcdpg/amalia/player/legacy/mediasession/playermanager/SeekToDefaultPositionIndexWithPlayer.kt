/*
 * Moves the player to the default start position of the media item at the index captured at
 * construction.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SeekToDefaultPositionIndexWithPlayer(
    private val mediaItemIndex: Int
) : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekToDefaultPosition(mediaItemIndex)
}
