/*
 * Holds the player's latest error result for the host screen and clears it once the dialog reports
 * it handled.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

internal class GamePlayerHostViewModel : ViewModel() {

    /**
     * Backed by Compose state, so composables that read viewState recompose when it changes.
     */
    private val viewStateHolder = mutableStateOf(GamePlayerHostViewState())
    private fun setViewState(state: GamePlayerHostViewState) {
        viewStateHolder.value = state
    }
    val viewState: GamePlayerHostViewState get() = viewStateHolder.value

    fun onErrorConsumed(error: AmaliaGamesDestinationPlayerResult.Error) {
        val oldState = viewState
        // The equality check means a late dismissal of an old error does not wipe a newer error
        // that replaced it.
        if (oldState.error == error) {
            setViewState(oldState.copy(error = null))
        }
    }

    fun onResultReceived(gameResult: AmaliaGamesDestinationPlayerResult) {
        // Success leaves the state unchanged, while any Error replaces the current one.
        when (gameResult) {
            is AmaliaGamesDestinationPlayerResult.Success -> {}

            is AmaliaGamesDestinationPlayerResult.Error -> {
                val oldState = viewState
                setViewState(oldState.copy(error = gameResult))
            }
        }
    }
}
