package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * action that increases the device volume of the player
 */
internal object IncreaseDeviceVolumeAction : (Player) -> Unit {
    override fun invoke(player: Player) {
        // Raises the device volume, which differs from the player volume that VolumeGetter reads.
        player.increaseDeviceVolume()
    }
}
