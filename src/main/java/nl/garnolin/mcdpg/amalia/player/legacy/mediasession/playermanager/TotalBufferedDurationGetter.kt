package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the totalBufferedDuration from the player
 */
internal object TotalBufferedDurationGetter : (Player) -> Long {
    override fun invoke(player: Player): Long {
        // Milliseconds buffered ahead of the current position, including data for following items.
        return player.totalBufferedDuration
    }
}
