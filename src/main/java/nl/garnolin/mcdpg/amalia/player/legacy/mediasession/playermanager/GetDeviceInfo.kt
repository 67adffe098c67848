/*
 * A stateless function object that returns the DeviceInfo the given player reports for its
 * playback device, declared non-null.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.DeviceInfo
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * Provides the [Player.deviceInfo] from the player.
 */
@UnstableApi
internal object GetDeviceInfo : (Player) -> DeviceInfo {
    override fun invoke(withPlayer: Player): DeviceInfo = withPlayer.deviceInfo
}
