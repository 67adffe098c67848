/*
 * Moves the player to the previous media item by calling seekToPreviousMediaItem on it.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object PreviousWithPlayer : (Player) -> Unit {
    override fun invoke(withPlayer: Player) = withPlayer.seekToPreviousMediaItem()
}
