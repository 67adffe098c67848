package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the current media item is live
 */
internal object CurrentMediaItemLiveGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // False when the timeline is empty or the current item is not live.
        return player.isCurrentMediaItemLive
    }
}
