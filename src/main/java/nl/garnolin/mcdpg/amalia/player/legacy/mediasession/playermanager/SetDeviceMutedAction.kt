/*
 * Takes a mute flag at construction and applies it to each player it is invoked with.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SetDeviceMutedAction(private val muted: Boolean) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setDeviceMuted(muted)
    }
}
