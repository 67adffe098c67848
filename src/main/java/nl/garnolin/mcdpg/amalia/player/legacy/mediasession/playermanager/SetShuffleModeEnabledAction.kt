/*
 * Holds a shuffle flag fixed at construction and applies it through setShuffleModeEnabled each
 * time it is invoked.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SetShuffleModeEnabledAction(private val shuffleModeEnabled: Boolean) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setShuffleModeEnabled(shuffleModeEnabled)
    }
}
