package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object returning the given Player's current live offset as a Long.
 */
object GetCurrentLiveOffsetWithPlayer : (Player) -> Long {
    override fun invoke(player: Player): Long = player.currentLiveOffset
}
