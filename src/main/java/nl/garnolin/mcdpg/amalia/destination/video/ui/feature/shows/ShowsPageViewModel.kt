/*
 * Loads the shows page once on creation and exposes the full component list, the first toolbar
 * title entry and the last load error as Compose state. The use case runs on the IO dispatcher,
 * and its result is applied on the main dispatcher. On success the page load is reported to the
 * tracking reducer when a MetaData component is present. On failure the exception is passed to
 * reporting before being stored in error.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.GetShowsUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class ShowsPageViewModel(
    private val getShowsUseCase: GetShowsUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Set only by a failed load and cleared by refresh or onErrorConsumed; a successful load
     * leaves it unchanged.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    var components: ImmutableList<ComponentData> by mutableStateOf(persistentListOf())
        private set

    var titleData: ToolbarTitleData? by mutableStateOf(null)
        private set

    init {
        load()
    }

    fun onErrorConsumed(exception: Throwable) {
        // The identity check means consuming a stale error leaves a newer one in place.
        if (error == exception) {
            error = null
        }
    }

    fun refresh() {
        error = null
        load()
    }

    /**
     * Each call starts a new coroutine without cancelling earlier ones, so overlapping loads apply
     * their results in completion order.
     */
    private fun load() {
        viewModelScope.launch(mainDispatcher) {
            val result = withContext(ioDispatcher) {
                getShowsUseCase()
            }

            when (result) {
                is AmaliaResult.Success -> {
                    // components keeps every item, the title and metadata entries included.
                    components = result.value
                    // Null when the list holds no ToolbarTitleData; only the first one is used.
                    titleData = result.value.filterIsInstance<ToolbarTitleData>().firstOrNull()

                    // Tracking fires only when metadata exists, using the first match.
                    val metaData = result.value.filterIsInstance<MetaData>().firstOrNull()
                    if (metaData != null) {
                        trackingReducer.onPageLoad(metaData = metaData)
                    }
                }

                is AmaliaResult.Failure -> {
                    videoReporting.handleException(result.e)

                    error = result.e
                }
            }
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
