/*
 * Holds the bundle screen's Compose state and loads the bundle when created and on refresh. The
 * repository call runs on the IO dispatcher, and the resulting state is assigned on the main
 * dispatcher. A failure is reported and kept as an error until the screen consumes it. Click
 * tracking only uses bundle data once the state is ready.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewState.BundleState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class BundleViewModel(
    private val bundleId: String,
    private val repository: AmaliaGamesDestinationRepository,
    private val bundleTrackingReducer: GamesDestinationBundleInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as Loading with no error, and only this class can replace it.
     */
    var viewState by mutableStateOf<BundleViewState>(
        BundleViewState(
            BundleState.Loading,
            null
        )
    )
        private set

    init {
        loadBundle()
    }

    /**
     * Keeps the current bundleState, so a failed refresh after a successful load leaves the loaded
     * bundle on screen next to the error.
     */
    private fun handleError(failure: AmaliaResult.Failure): BundleViewState {
        gamesReporting.handleException(failure.e)
        return viewState.copy(error = failure.e)
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears the error only if it is the same one that was shown, so a newer error set in the
        // meantime survives.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    fun trackGameClick(gameId: String) {
        // Clicks made while still loading are ignored, because there are no bundle items to track
        // against.
        when (val state = viewState.bundleState) {
            is BundleState.Ready -> {
                bundleTrackingReducer.trackTeaserClick(state.bundle.items, gameId, state.bundle.trackingVariables.slug)
            }
            BundleState.Loading -> Unit
        }
    }

    private fun loadBundle() {
        // Each call starts an independent load, and whichever finishes last decides the final
        // state.
        viewModelScope.launch(mainDispatcher) {
            viewState = withContext(ioDispatcher) {
                when (val result = repository.getBundle(bundleId)) {
                    is AmaliaResult.Failure -> handleError(result)
                    is AmaliaResult.Success -> viewState.copy(bundleState = toBundleState(result))
                }
            }
        }
    }

    private fun toBundleState(success: AmaliaResult.Success<GameBundle>) = BundleState.Ready(success.value)

    fun refresh() {
        loadBundle()
    }

    fun trackBundlePage() = bundleTrackingReducer.trackScreenInfo()
}
