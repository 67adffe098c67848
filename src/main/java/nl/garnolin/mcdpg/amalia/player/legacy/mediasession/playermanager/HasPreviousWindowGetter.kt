package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the player has previous item
 */
internal object HasPreviousWindowGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // Also calls hasPreviousMediaItem, matching HasPreviousGetter and
        // HasPreviousMediaItemGetter exactly.
        return player.hasPreviousMediaItem()
    }
}
