package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the shuffleModeEnabled from the player
 */
internal object ShuffleModeEnabledGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // Only the flag is read; the shuffle order itself is not exposed.
        return player.shuffleModeEnabled
    }
}
