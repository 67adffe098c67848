/*
 * A stateless function object that reads the given player's device volume as an Int, with no
 * scaling or clamping applied here.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.getDeviceVolume] from the player.
 */
@UnstableApi
internal object GetDeviceVolume : (Player) -> Int {
    override fun invoke(withPlayer: Player): Int = withPlayer.deviceVolume
}
