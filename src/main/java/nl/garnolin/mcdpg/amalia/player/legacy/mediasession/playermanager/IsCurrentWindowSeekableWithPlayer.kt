/*
 * Reports whether the current media item is seekable by reading the player's
 * isCurrentMediaItemSeekable flag.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object IsCurrentWindowSeekableWithPlayer : (Player) -> Boolean {
    override fun invoke(withPlayer: Player): Boolean = withPlayer.isCurrentMediaItemSeekable
}
