package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the previousMediaItemIndex from the player
 */
internal object PreviousMediaItemIndexGetter : (Player) -> Int {
    override fun invoke(player: Player): Int {
        // Gives C.INDEX_UNSET when no previous item exists, taking repeat and shuffle into
        // account.
        return player.previousMediaItemIndex
    }
}
