/*
 * Holds the Compose state for a production overlay. It loads a production by id from the
 * repository on its own coroutine scope and filters the returned sections into the list the UI
 * shows. It also tracks the current video id, from which the player media source is derived.
 * Loading starts in init, and selecting a video, finishing one or refreshing starts a new load
 * that cancels any load still running. clear() ends the lifecycle by releasing both providers and
 * cancelling the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is internal, so code outside the module gets instances through
 * ProductionOverlayViewModelFactory.
 */
@Suppress("LongParameterList")
class ProductionOverlayViewModel internal constructor(
    initialProductionId: String,
    private val productionRepository: AmaliaVideoDestinationProductionRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val adPropertiesProvider: VideoDestinationOverlayAdPropertiesProvider,
    private val trackingPropertiesProvider: VideoDestinationOverlayTrackingPropertiesProvider,
    private val mediaSourceFactory: MyChannelsMediaSource.Factory,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Every load runs in this scope. After clear() cancels it, no load can start or finish.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Set when a load fails. It is cleared by refresh(), or by onErrorConsumed when that call
     * passes this same error.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    /**
     * Stays null until a successful load returns a VideoProductionData section.
     */
    val shareUrl by derivedStateOf { videoProductionData?.shareUrl }

    /**
     * Replaced as a whole on each successful load. A failed load leaves the previous sections in
     * place.
     */
    var sections: ImmutableList<ComponentData> by mutableStateOf(persistentListOf())
        private set

    /**
     * Set only as a side effect of handleSections. A later response without a VideoProductionData
     * section keeps the old value.
     */
    var videoProductionData: VideoProductionData? by mutableStateOf(null)
        private set

    /**
     * Updated when a load starts, not when it succeeds. The media source switches at once, even if
     * the fetch then fails.
     */
    var currentVideoId: String by mutableStateOf(initialProductionId)
        private set

    /**
     * Rebuilt whenever currentVideoId changes. isVideoMuted is a plain field, not state, so a mute
     * change alone does not rebuild the source.
     */
    val videoMediaSource by derivedStateOf { createMediaSource(currentVideoId) }

    /**
     * Taken from the last successful response. While it is null, onVideoComplete does nothing.
     */
    private var autoPlayNextVideoId: String? = null
    private var isVideoMuted: Boolean = false
    /**
     * Its negation goes to the repository as the second argument, so only loads before the first
     * success pass false.
     */
    private var isInitialLoad = true
    /**
     * Cancelling this job lets a newer load win, so a slower, older response cannot overwrite
     * sections.
     */
    private var loadJob: Job? = null

    /**
     * Both providers get onInit before the first load starts.
     */
    init {
        adPropertiesProvider.onInit()
        trackingPropertiesProvider.onInit()
        loadProduction(initialProductionId)
    }

    private fun createMediaSource(mediaId: String) =
        mediaSourceFactory.create(mediaId).apply {
            // Copies the existing options with true and the mute flag as read at creation time.
            playbackOptions = playbackOptions.copy(true, isVideoMuted)
        }

    /**
     * Walks the sections in order and keeps only the displayable ones. For example, [MetaData,
     * VideoProductionData, GridListData, other] becomes [GridListData with its playing tile
     * marked, other]. The MetaData goes to page-load tracking and the production data is stored in
     * videoProductionData.
     */
    private fun handleSections(sections: List<ComponentData>, videoId: String) = buildList<ComponentData> {
        sections.forEach { section ->
            when (section) {
                is GridListData -> section.copy(tiles = section.tiles.markIsPlaying(videoId))
                is MetaData -> {
                    trackingReducer.onPageLoad(section)
                    null
                }
                is VideoProductionData -> {
                    videoProductionData = section
                    null
                }
                is TopNavigationData, is ToolbarTitleData -> null
                else -> section
            }?.let(::add)
        }
    }

    /**
     * Callers use this to switch videos: it sets the id first, then replaces any running load.
     */
    private fun loadProduction(productionId: String) {
        currentVideoId = productionId
        loadJob?.cancel()
        loadJob = scope.launch {
            // The scope already runs on ioDispatcher, so this switch keeps the same dispatcher.
            val result = withContext(ioDispatcher) {
                productionRepository.getProductions(
                    productionId,
                    !isInitialLoad
                )
            }
            when (result) {
                is AmaliaResult.Success -> {
                    sections = handleSections(result.value.sections, productionId).toImmutableList()
                    // Cleared only on success, so a refresh after a failed first load still passes
                    // false to the repository.
                    isInitialLoad = false
                    // Overwritten on every success, including with null.
                    autoPlayNextVideoId = result.value.autoPlayNextId
                }
                is AmaliaResult.Failure -> {
                    error = result.e
                }
            }
        }
    }

    // Marks the video tile whose id matches videoId as playing
    private fun List<TileData>.markIsPlaying(videoId: String) = this.map { tile ->
        when (tile) {
            is VideoTileData -> when (tile) {
                is VideoBarData -> tile.copy(isPlaying = tile.id == videoId)
                is VideoResponsiveData -> tile.copy(isPlaying = tile.id == videoId)
                is VideoSquareData -> tile.copy(isPlaying = tile.id == videoId)
            }
            is ShowPosterData,
            is PodcastShowData -> tile
        }
    }

    /**
     * Call this once when the overlay goes away. After it, loads no longer run.
     */
    fun clear() {
        adPropertiesProvider.onCleared()
        trackingPropertiesProvider.onCleared()
        scope.cancel()
    }

    /**
     * Clears only the error that was handled, so a newer error set in the meantime is kept.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (error == exception) {
            error = null
        }
    }

    /**
     * Uses currentVideoId, which may name a video whose load has not finished yet.
     */
    fun onShareClick() {
        ShareContentType.Video(id = currentVideoId)
            .also(trackingReducer::onShareClick)
    }

    /**
     * Does nothing until a successful load has supplied a next id.
     */
    fun onVideoComplete() {
        autoPlayNextVideoId?.let { productionId ->
            isInitialLoad = false
            loadProduction(productionId)
        }
    }

    fun onVideoSelected(id: String) {
        isInitialLoad = false
        loadProduction(id)
    }

    /**
     * Reloads the current id and leaves isInitialLoad as it is.
     */
    fun refresh() {
        error = null
        loadProduction(currentVideoId)
    }

    fun onItemClick(data: ItemClickData) =
        trackingReducer.onItemClick(data)

    fun onVideoFirstFrameDisplayed() =
        adPropertiesProvider.onVideoFirstFrameDisplayed()

    /**
     * Only media sources created after this call pick up the new value.
     */
    fun setIsVideoMuted(isVideoMuted: Boolean) {
        this.isVideoMuted = isVideoMuted
    }

}
