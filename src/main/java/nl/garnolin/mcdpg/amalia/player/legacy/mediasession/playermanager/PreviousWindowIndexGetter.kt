package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the previousMediaItemIndex from the player
 */
internal object PreviousWindowIndexGetter : (Player) -> Int {
    override fun invoke(player: Player): Int {
        // Reads the same value as PreviousMediaItemIndexGetter, including C.INDEX_UNSET when none.
        return player.previousMediaItemIndex
    }
}
