/*
 * Function object that asks the given Player whether it can advertise its session.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

object CanAdvertiseSessionWithPlayer : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean = player.canAdvertiseSession()
}
