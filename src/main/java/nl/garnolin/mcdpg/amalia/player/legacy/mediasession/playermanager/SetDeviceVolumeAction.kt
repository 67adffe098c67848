/*
 * Holds a device volume level fixed at construction and sets it on the invoked player.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SetDeviceVolumeAction(private val volume: Int) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setDeviceVolume(volume)
    }
}
