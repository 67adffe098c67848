package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get the repeatMode from the player
 */
internal object RepeatModeGetter : (Player) -> Int {
    override fun invoke(player: Player): Int {
        // Returns one of the Player.REPEAT_MODE_* constants as a raw Int.
        return player.repeatMode
    }
}
