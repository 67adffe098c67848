/*
 * Stateless function object that applies Player.seekToNext to whatever player it is invoked with.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

internal object SeekToNextAction : (Player) -> Unit {
    override operator fun invoke(player: Player) {
        player.seekToNext()
    }
}
