package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the player has next
 */
internal object HasNextMediaItemGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // Same check as HasNextGetter, so both always return the same result.
        return player.hasNextMediaItem()
    }
}
