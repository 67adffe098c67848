/*
 * Reports whether the player's device volume is muted, as a stateless Player-to-Boolean function.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object IsDeviceMutedWithPlayer : (Player) -> Boolean {
    override fun invoke(withPlayer: Player): Boolean = withPlayer.isDeviceMuted
}
