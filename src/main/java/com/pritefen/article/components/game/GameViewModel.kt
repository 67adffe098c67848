/*
 * Holds one game in a state flow and fills it once from the repository's flow, writing each
 * emitted game into the state.
 */
package com.pritefen.article.components.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.GameRepository
import app.viewmodel.GameViewState
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class GameViewModel(private val gameRepository: GameRepository): ViewModel() {

    private val state = MutableStateFlow(GameViewState())
    fun getState(): StateFlow<GameViewState> = state


    /**
     * A failure left after the retries is only printed, so the state keeps its old game; a game
     * whose id is null does not stop later loads.
     */
    fun loadGameList(videoProductionId: String) {
        // Skip loading when a game is already present
        if (state.value.game.id != null) return

        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        gameRepository.getGame(videoProductionId)
            // Retry up to twice, only on network failures
            .retry(2) { e -> e is IOException }
            .catch { it.printStackTrace() }
            .onEach { game ->
                state.update { it.copy(game = game) }
            }
            .launchIn(viewModelScope)

    }

}
