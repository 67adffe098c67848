/*
 * Loads the game for the overlay and exposes the outcome as Compose state. viewState starts at
 * Loading and becomes Ready with a config built from the loaded game. Load failures and errors
 * reported by the game view go into the separate error field instead. Loading starts in init and
 * again on refresh. Close, share and player events are only forwarded to the tracker.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GameOverlayViewModel(
    private val config: GameOverlayConfig,
    private val gameRepository: AmaliaLegacyGameRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val tracker: GameOverlayTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    sealed interface ViewState {
        data class Ready(val config: AmaliaGameConfig) : ViewState
        object Loading : ViewState
    }

    var viewState by mutableStateOf<ViewState>(ViewState.Loading)
        private set

    var error by mutableStateOf<Throwable?>(null)
        private set

    init {
        loadGame()
    }

    private fun updateErrorState(throwable: Throwable) {
        log("Fetching game with id ${config.gameId} failed: $throwable")
        error = throwable
    }

    private fun updateReadyState(game: AmaliaGame) {
        viewState = ViewState.Ready(gameConfigFactory.create(game, config))
    }

    /**
     * The error is cleared only if the passed one is still current, so a newer error survives. For
     * example, if A is shown and a refresh then fails with B, consuming A leaves B in place.
     */
    fun onErrorConsumed(throwable: Throwable) {
        if (error == throwable) {
            error = null
        }
    }

    private fun loadGame() {
        // This runs on mainDispatcher so the state writes happen there, and only the repository
        // call moves to ioDispatcher. Each call launches its own coroutine, so when refreshes
        // overlap, the one that finishes last sets the state.
        viewModelScope.launch(mainDispatcher) {
            // viewState is not reset here. A Ready state stays visible while a refresh runs, and a
            // failure keeps whatever viewState was there before.
            error = null
            val result = withContext(ioDispatcher) {
                gameRepository.getGame(config.gameId)
            }
            when (result) {
                is AmaliaResult.Success<AmaliaGame> -> updateReadyState(result.value)
                is AmaliaResult.Failure -> updateErrorState(result.e)
            }
        }
    }

    fun refresh() = loadGame()

    fun onClose() = tracker.trackOnClose()

    /**
     * This shares the error field with load failures, so onErrorConsumed or the next load clears
     * it.
     */
    fun onError(throwable: AmaliaGameException) {
        error = throwable
    }

    fun onShare() = tracker.trackOnShare()

    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) = tracker.trackOnPlayerEvent(event)
}
