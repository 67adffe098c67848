/*
 * Loads one game publication by the configured id when created and exposes the result to Compose
 * as `viewState`: loading, then ready with a game config, plus an optional error. Loading leads to
 * either `updateReadyState`, which builds the tracker, reads the progress-support flag and creates
 * the game config, or to `updateErrorState`, which reports the failure. The game player's
 * callbacks go to usecases, repositories or the tracker, and storage work runs on `ioDispatcher`.
 * Until a load succeeds, the tracker is null and progress updates are off, so those callbacks do
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGameStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGameUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGameStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GamesDestinationPlayerViewModel(
    private val config: GamePlayerConfig,
    private val repository: AmaliaGamesPublicationRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val markRecentlyPlayedGameUsecase: AmaliaMarkRecentlyPlayedGameUsecase,
    private val updateGameStateUsecase: AmaliaUpdateGameStateUsecase,
    private val clearGameStateUsecase: AmaliaClearGameStateUsecase,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val gamePublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamePublicationResultConverter: GamePublicationResultConverter,
    private val trackerFactory: GamesDestinationPlayerTracker.Factory,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * `error` and `pageState` change independently, so an error can appear while a page from an
     * earlier successful load stays Ready.
     */
    var viewState by mutableStateOf(ViewState())
        private set

    /**
     * Stays false until a publication loads, so start and complete events before then are dropped.
     */
    private var isStateSupported = false

    /**
     * Stays null until a load succeeds, so the tracking calls below return null and track nothing
     * before then.
     */
    private var tracker: GamesDestinationPlayerTracker? = null

    /**
     * Both calls only launch coroutines, and the cleanup on `ioDispatcher` is not ordered against
     * the load.
     */
    init {
        clearOutdatedProgressStates()
        loadGame()
    }

    /**
     * Passes the publication's tracking ids to the factory in the order publication, variant,
     * game.
     */
    private fun createTracker(publication: GamePublication): GamesDestinationPlayerTracker =
        with(publication.trackingVariables) {
            trackerFactory.create(
                gamePublicationId,
                gameVariantId,
                gameId,
            )
        }

    /**
     * Reports the failure first and then exposes it, without changing `pageState`.
     */
    private fun updateErrorState(e: Throwable) {
        gamesReporting.handleException(e)
        viewState = viewState.copy(error = e)
    }

    /**
     * The tracker and flag are set before the state switches to Ready, so callbacks the UI fires
     * after showing the game find them in place.
     */
    private fun updateReadyState(publication: GamePublication) {
        tracker = createTracker(publication)
        isStateSupported = publication.isProgressStateSupported
        val gameConfig = gameConfigFactory.create(publication, config)
        viewState = viewState.copy(pageState = ViewState.PageState.Ready(gameConfig))
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears the error only if the consumed exception still equals the current one; if error A
        // is consumed after B has replaced it, B stays.
        if (viewState.error == exception) viewState = viewState.copy(error = null)
    }

    fun onInGameCompleted() {
        // Runs only when the loaded publication supports progress state, as a fire-and-forget
        // write on `ioDispatcher`.
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGameStateUsecase.markAsCompleted(config.publicationId)
            }
        }
    }

    fun onInGameStarted() {
        // Follows the same rule as completion: it does nothing until a publication that supports
        // progress has loaded.
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGameStateUsecase.markAsStarted(config.publicationId)
            }
        }
    }

    private fun clearOutdatedProgressStates() {
        viewModelScope.launch(ioDispatcher) {
            // Called with default arguments, so the age limit comes from the usecase.
            clearGameStateUsecase.clearOlderThan()
        }
    }

    private fun loadGame() {
        viewModelScope.launch(mainDispatcher) {
            // Clears only the error and leaves `pageState`, so a refresh after success keeps
            // showing the current Ready page until the new result arrives.
            viewState = viewState.copy(
                error = null,
            )
            // The repository call runs on `ioDispatcher`, and the result is applied back on
            // `mainDispatcher`, where `viewState` is written.
            when (val result = withContext(ioDispatcher) { repository.getPublication(config.publicationId) }) {
                is AmaliaResult.Success -> updateReadyState(result.value)
                is AmaliaResult.Failure -> {
                    log("Fetching game publication with id ${config.publicationId} failed: ${result.e}")
                    updateErrorState(result.e)
                }
            }
        }
    }

    fun onClose() = tracker?.trackOnClose()

    fun onError(exception: AmaliaGameException) {
        updateErrorState(exception)
    }

    fun onGameLoaded() {
        viewModelScope.launch(ioDispatcher) {
            // Runs in sequence in one coroutine, so the feedback request is marked only after this
            // call returns.
            markRecentlyPlayedGameUsecase.markGamePlayedByPublication(config.publicationId)
            feedbackRequestStateUsecase.markAsShouldShow()
        }
    }

    fun onInGameResult(result: AmaliaGameEvent.InGameResult) {
        viewModelScope.launch(ioDispatcher) {
            // Ties the in-game result to the configured publication id before storing it.
            val gameResult = gamePublicationResultConverter.from(config.publicationId, result)
            gamePublicationResultRepository.storeResult(gameResult)
        }
    }

    fun onShare() = tracker?.trackOnShare()

    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) = tracker?.trackOnPlayerEvent(event)

    fun refresh() {
        // Repeats the initial load but does not rerun the progress cleanup.
        loadGame()
    }

    /**
     * Starts as Loading with no error, which is the state shown before the first load finishes.
     */
    data class ViewState(
        val error: Throwable? = null,
        val pageState: PageState = PageState.Loading,
    ) {
        sealed interface PageState {
            object Loading : PageState
            data class Ready(
                val config: AmaliaGameConfig,
            ) : PageState
        }
    }
}
