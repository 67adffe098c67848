package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the player has next
 */
internal object HasNextWindowGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // Also calls hasNextMediaItem, so results match HasNextGetter and HasNextMediaItemGetter.
        return player.hasNextMediaItem()
    }
}
