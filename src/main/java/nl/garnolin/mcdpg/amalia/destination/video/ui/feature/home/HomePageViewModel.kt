/*
 * Loads the home page sections and exposes them to Compose as observable state. The init block
 * starts load(), which cancels any earlier collection and collects the result stream returned by
 * getHomeSectionsUseCase. Each success passes through handleComponents, which pulls out
 * navigation, tracking and header data and keeps the rest as list items. Each failure is reported
 * and held in error until the UI consumes it or calls refresh(). Favourite handling is delegated
 * wholesale to the injected DefaultFavouritesViewModel.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageViewModel(
    private val getHomeSectionsUseCase: GetHomeSectionsUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    favouriteViewModel: DefaultFavouritesViewModel,
    private val videoReporting: AmaliaVideoDestinationReporting,
    moduleSettings: AmaliaDestinationVideoUiSettings,
) : ViewModel(), FavouritesViewModel by favouriteViewModel {
    /**
     * Starts empty and is replaced as a whole on every successful emission, so the UI never sees a
     * partly updated list.
     */
    var components: ImmutableList<ComponentData> by mutableStateOf(persistentListOf())
        private set

    /**
     * Falls back to a placeholder drawable when the settings give no image.
     */
    val toolbarImage: Int = moduleSettings.toolbarImage ?: R.drawable.mcdpg_drawable_null

    /**
     * Passed to the use case on every load, so a change to the setting only takes effect from the
     * next load.
     */
    private val favouritesEnabled: Boolean = moduleSettings.experimentalFavouriteEnabled

    /**
     * Holds the latest failure only, and is cleared by onErrorConsumed or refresh.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    /**
     * Set only as a side effect of handleComponents, so a later result without navigation data
     * keeps the previous value.
     */
    var topNavigationData: TopNavigationData? by mutableStateOf(null)
        private set

    /**
     * Kept so that a new load can cancel the running collection.
     */
    private var loadJob: Job? = null

    init {
        load()
    }

    /**
     * For example, [TopNavigation, MetaData, A, ToolbarTitle, B] yields [A, B], stores the
     * navigation data and fires onPageLoad once; this repeats on every success emission.
     */
    private fun handleComponents(data: ImmutableList<ComponentData>): ImmutableList<ComponentData> =
        data.mapNotNull { component ->
            when (component) {
                is TopNavigationData -> {
                    topNavigationData = component
                    null
                }

                is MetaData -> {
                    trackingReducer.onPageLoad(component)
                    null
                }

                is ToolbarTitleData -> {
                    // Not shown as a list item
                    null
                }

                is VideoProductionData -> {
                    // Not shown as a list item
                    null
                }

                else -> {
                    // Fallback
                    component
                }
            }
        }.toImmutableList()

    private fun load() {
        // Cancelling first stops two collections from both writing to components and error.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(mainDispatcher) {
            // Only the call that creates the stream is switched to ioDispatcher; collecting it
            // happens in the launched coroutine.
            withContext(ioDispatcher) { getHomeSectionsUseCase(favouritesEnabled) }
                .collect { result ->
                    when (result) {
                        is AmaliaResult.Success -> components = handleComponents(result.value)
                        is AmaliaResult.Failure -> {
                            // The failure is reported before it is exposed to the UI.
                            videoReporting.handleException(result.e)
                            error = result.e
                        }
                    }
                }
        }
    }

    fun onErrorConsumed(exception: Throwable) {
        // The equality check keeps a stale exception from clearing a newer error that replaced it.
        if (exception == error) error = null
    }

    fun refresh() {
        // Clears the error before reloading so the UI leaves its error state at once.
        error = null
        load()
    }

    fun onItemClick(data: ItemClickData) {
        // Only forwards the click to tracking; navigation is not handled here.
        trackingReducer.onItemClick(data)
    }
}
