/*
 * Reports whether the player's current media item is dynamic, exposed as a stateless
 * Player-to-Boolean function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object IsCurrentWindowDynamicWithPlayer : (Player) -> Boolean {
    override fun invoke(withPlayer: Player): Boolean = withPlayer.isCurrentMediaItemDynamic
}
