package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the player has next
 */
internal object HasNextGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // True only if a following item exists under the current repeat and shuffle modes.
        return player.hasNextMediaItem()
    }
}
