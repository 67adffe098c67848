package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if the current media item is dynamic
 */
internal object CurrentMediaItemDynamicGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // True while the current item's timeline can still change, for example during live
        // playback.
        return player.isCurrentMediaItemDynamic
    }
}
