/*
 * Screen state for the game player host; error is null when no dialog is pending.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

data class GamePlayerHostViewState(
    val error: AmaliaGamesDestinationPlayerResult.Error? = null
)
