package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * class containing the getter property to get if some command from the [Player.Command]
 * are available from the player
 *
 * @param command - the command to check
 */
internal class CommandAvailableChecker(private val command: Int) : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        // Checked again on every call, so the result follows runtime changes in available
        // commands.
        return player.isCommandAvailable(command)
    }
}
