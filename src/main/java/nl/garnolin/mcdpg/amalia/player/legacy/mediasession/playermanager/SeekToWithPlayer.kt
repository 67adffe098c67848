/*
 * Seeks the player to a captured millisecond position within its current media item when applied.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SeekToWithPlayer(
    private val positionMs: Long
) : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekTo(positionMs)
}
