package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the player has previous item
 */
internal object HasPreviousGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // True only if an earlier item exists under the current repeat and shuffle modes.
        return player.hasPreviousMediaItem()
    }
}
