package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the player has previous item
 */
internal object HasPreviousMediaItemGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // Same check as HasPreviousGetter, so both always return the same result.
        return player.hasPreviousMediaItem()
    }
}
