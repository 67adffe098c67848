package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object returning the index of the playing ad within its ad group.
 */
object GetCurrentAdIndexInAdGroupWithPlayer : (Player) -> Int {
    override fun invoke(player: Player): Int = player.currentAdIndexInAdGroup
}
