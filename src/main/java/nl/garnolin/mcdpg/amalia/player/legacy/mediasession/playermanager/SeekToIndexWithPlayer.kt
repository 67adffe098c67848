/*
 * Seeks the player to a captured position in milliseconds within the media item at a captured
 * index.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SeekToIndexWithPlayer(
    private val mediaItemIndex: Int,
    private val positionMs: Long
) : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekTo(mediaItemIndex, positionMs)
}
