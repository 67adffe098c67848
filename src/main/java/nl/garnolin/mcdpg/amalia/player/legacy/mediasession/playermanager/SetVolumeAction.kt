/*
 * Holds a float volume fixed at construction and sets it as the player's volume when invoked.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SetVolumeAction(private val volume: Float) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setVolume(volume)
    }
}
