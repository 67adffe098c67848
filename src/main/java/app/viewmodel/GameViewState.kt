/*
 * UI state holder for the current game, defaulting to an empty Game.
 */
package app.viewmodel

import com.dallania.module.network.model.Game

data class GameViewState(
    val game: Game = Game()
)
