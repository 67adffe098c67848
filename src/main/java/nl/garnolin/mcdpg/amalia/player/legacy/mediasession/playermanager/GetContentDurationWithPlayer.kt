package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object returning the content duration reported by the given Player.
 */
object GetContentDurationWithPlayer : (Player) -> Long {
    override fun invoke(player: Player): Long = player.contentDuration
}
