package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import androidx.media3.common.Player

/**
 * Function object that reads the set of commands the given Player currently allows.
 */
object GetAvailableCommandsWithPlayer : (Player) -> Player.Commands {
    override fun invoke(player: Player): Player.Commands = player.availableCommands
}
