/*
 * Holds a repeat mode int fixed at construction and passes it as-is to setRepeatMode on the
 * invoked player.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal class SetRepeatModeAction(private val repeatMode: Int) : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.setRepeatMode(repeatMode)
    }
}
