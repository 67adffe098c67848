/*
 * Reports whether the player's current media item is seekable, as a reusable Player-to-Boolean
 * function object.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object IsCurrentMediaItemSeekableWithPlayer : (Player) -> Boolean {
    override fun invoke(withPlayer: Player): Boolean = withPlayer.isCurrentMediaItemSeekable
}
