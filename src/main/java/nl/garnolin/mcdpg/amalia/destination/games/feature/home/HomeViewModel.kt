/*
 * Holds the games home screen state as a Compose state value and fills its four lists (recently
 * played, featured, short bundles, playlists) from a use case flow and three repository calls.
 * Construction starts a count lookup that puts a sized placeholder in the recently played slot and
 * then launches every load; refresh launches them again. Each load runs its work on the IO
 * dispatcher, comes back to the main dispatcher, and either replaces one list entry or, on
 * failure, reports the exception and stores it as the state's error until the UI consumes it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedItemsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlin.math.min
import kotlin.reflect.KClass

@Suppress("TooManyFunctions")
class HomeViewModel(
    private val repository: AmaliaGamesDestinationRepository,
    private val announcementUsecase: AmaliaMarkIntroductionShownUsecase,
    private val recentlyPlayedItemsUsecase: AmaliaGetRecentlyPlayedItemsUsecase,
    private val homeTrackingReducer: GamesDestinationHomeInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Lists are keyed by their state class, and every update here replaces the value under one of
     * these four keys, so the map always holds exactly four entries. It is built with
     * persistentMapOf, which keeps insertion order.
     */
    private val viewStateHolder = mutableStateOf(
        HomeViewState(
            showIntroduction = !announcementUsecase.hasShownIntroduction,
            lists = persistentMapOf(
                HomeViewState.ListState.RecentlyPlayed::class to HomeViewState.ListState.RecentlyPlayed.Idle,
                HomeViewState.ListState.Featured::class to HomeViewState.ListState.Featured.Loading,
                HomeViewState.ListState.ShortBundles::class to HomeViewState.ListState.ShortBundles.Loading,
                HomeViewState.ListState.Playlists::class to HomeViewState.ListState.Playlists.Loading,
            ),
        ),
    )

    /**
     * Kept so a new load can cancel the previous collection first, leaving only one collector
     * writing the recently played slot.
     */
    private var recentlyPlayedJob: Job? = null

    init {
        // Launched before loadAll, so its coroutine is queued ahead of the recently played
        // collection on the main dispatcher.
        initRecentlyPlayedLoadingState()
        loadAll()
    }

    fun getViewState(): HomeViewState = viewStateHolder.value

    fun onErrorConsumed(exception: Throwable) {
        // Clears the error only if it still equals the one the UI handled, so a newer error stored
        // in the meantime is kept.
        if (getViewState().error == exception) {
            setViewState(getViewState().copy(error = null))
        }
    }

    fun onIntroductionAnnouncementSeen() {
        announcementUsecase.markIntroductionAsShown()
        setViewState(getViewState().copy(showIntroduction = false))
    }

    fun trackGameClick(
        event: GameClickEvent,
    ) {
        // The lists are passed in map order (recently played, featured, short bundles, playlists),
        // together with the clicked item's index within its own list.
        homeTrackingReducer.trackTeaserClick(
            itemPosition = event.indexInList,
            lists = getViewState().lists.values.toImmutableList(),
            listType = event.listType,
            gameId = event.gameId,
        )
    }

    private fun initRecentlyPlayedLoadingState() {
        viewModelScope.launch(mainDispatcher) {
            val itemsCount = recentlyPlayedItemsUsecase.getRecentlyPlayedItemsCount()
            // The placeholder count is capped by the display limit: 7 stored items give 4 loading
            // slots, 2 give 2, and 0 gives 0.
            val loadingCount = min(itemsCount, amountOfRecentlyPlayed)

            setViewState(
                getViewState().updateListState(
                    kClass = HomeViewState.ListState.RecentlyPlayed::class,
                    listState = HomeViewState.ListState.RecentlyPlayed.Loading(loadingCount),
                ),
            )
        }
    }

    private fun loadAll() {
        loadRecentlyPlayed()
        loadFeatured()
        loadPlaylists()
        loadShortBundles()
    }

    private fun loadRecentlyPlayed() {
        recentlyPlayedJob?.cancel()
        // The collection keeps running for the job's lifetime. Every emission replaces the whole
        // recently played list, and failures go through the same error path as the other loads.
        recentlyPlayedJob = viewModelScope.launch(mainDispatcher) {
            recentlyPlayedItemsUsecase.recentlyPlayedItems
                .flowOn(ioDispatcher)
                .collect {
                    // Only the first amountOfRecentlyPlayed items are kept, so 6 emitted items
                    // become 4 shown.
                    handleResult(it) { viewState, result ->
                        viewState.updateListState(
                            kClass = HomeViewState.ListState.RecentlyPlayed::class,
                            listState = HomeViewState.ListState.RecentlyPlayed.Ready(
                                items = result.take(amountOfRecentlyPlayed).toImmutableList(),
                            ),
                        )
                    }
                }
        }
    }

    private fun loadFeatured() {
        // The repository call runs on the IO dispatcher inside loadData, and the Ready state
        // carries the result's featured items.
        loadData(repository::getFeatured) { vs, result ->
            vs.updateListState(
                kClass = HomeViewState.ListState.Featured::class,
                listState = HomeViewState.ListState.Featured.Ready(
                    items = result.featured,
                ),
            )
        }
    }

    private fun loadPlaylists() {
        loadData(repository::getPlaylists) { vs, result ->
            vs.updateListState(
                kClass = HomeViewState.ListState.Playlists::class,
                listState = HomeViewState.ListState.Playlists.Ready(
                    items = result.playlists,
                ),
            )
        }
    }

    private fun loadShortBundles() {
        loadData(repository::getShortBundles) { vs, result ->
            vs.updateListState(
                kClass = HomeViewState.ListState.ShortBundles::class,
                listState = HomeViewState.ListState.ShortBundles.Ready(
                    items = result.shortBundles,
                ),
            )
        }
    }

    /**
     * Existing lists stay visible until new results replace them. Only the recently played
     * collection is cancelled; the three repository loads are launched again alongside any that
     * are still running.
     */
    fun refresh() = loadAll()

    private fun <T : Any> loadData(
        resultBlock: suspend () -> AmaliaResult<T>,
        updateHomeViewState: (HomeViewState, T) -> HomeViewState,
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Switches to the IO dispatcher only for the call itself. The state update then
            // happens back on the main dispatcher.
            val result = withContext(ioDispatcher) {
                resultBlock()
            }
            handleResult(result, updateHomeViewState)
        }
    }

    private fun <T> handleResult(
        result: AmaliaResult<T>,
        updateHomeViewState: (HomeViewState, T) -> HomeViewState,
    ) {
        // On failure the lists are left as they were and only the error field changes, so a later
        // failure overwrites an earlier unconsumed one.
        val state = when (result) {
            is AmaliaResult.Failure -> reportError(getViewState(), result.e)
            is AmaliaResult.Success -> updateHomeViewState(getViewState(), result.value)
        }
        setViewState(state)
    }

    private fun reportError(state: HomeViewState, e: Throwable): HomeViewState {
        gamesReporting.handleException(e)
        return state.copy(error = e)
    }

    private fun setViewState(state: HomeViewState) {
        viewStateHolder.value = state
    }

    private fun HomeViewState.updateListState(
        kClass: KClass<out HomeViewState.ListState>,
        listState: HomeViewState.ListState,
    ): HomeViewState {
        // The map comes from the ViewModel's current state rather than the receiver's. Every call
        // here passes getViewState() as the receiver, so both are the same. The cast relies on the
        // map still being the persistent one created at construction.
        val lists = this@HomeViewModel.getViewState().lists
            as PersistentMap<KClass<out HomeViewState.ListState>, HomeViewState.ListState>
        return this.copy(lists = lists.put(key = kClass, value = listState))
    }

    fun trackHomePage() {
        homeTrackingReducer.trackScreenInfo()
    }

    companion object {
        /**
         * Upper limit on recently played items, used both for the placeholder count and for
         * trimming emitted lists.
         */
        private const val amountOfRecentlyPlayed = 4
    }
}
