package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the volume from the player
 */
internal object VolumeGetter : (Player) -> Float {
    override fun invoke(player: Player): Float {
        // Player audio volume from 0 (silent) to 1 (unchanged), not the device volume.
        return player.volume
    }
}
