package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Stateless function object that lowers the device volume through the given Player.
 */
object DecreaseDeviceVolumeWithPlayer : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.decreaseDeviceVolume()
    }
}
