/*
 * Supplies the playlist page with a paged stream of sections and pulls page-level data out of that
 * stream. Sections are loaded from the repository by playlist id, and any error is passed to
 * reporting. The stream is cached in the view model's scope and then filtered. The filter removes
 * disclaimer, title and metadata items, keeps the first two as Compose state, and sends metadata
 * to tracking. Item clicks are forwarded to the same tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.FavouriteShowsData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer

class PlaylistPageViewModel(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting
) : ViewModel() {
    /**
     * Written only as a side effect of the section filter below, so it stays null until a
     * disclaimer item passes through. A later disclaimer item replaces an earlier one.
     */
    var disclaimerData: DisclaimerData? by mutableStateOf(null)
        private set
    var titleData: ToolbarTitleData? by mutableStateOf(null)
        private set

    /**
     * Keeps only the section types the page renders and handles the rest here. The when has no
     * else branch, so a new ComponentData subtype must be placed in one of the groups before this
     * compiles.
     */
    private fun handleSections(flow: Flow<PagingData<ComponentData>>): Flow<PagingData<ComponentData>> {
        // The filter sits after cachedIn, so it runs again for each collection of the cached data,
        // and its side effects repeat for each collector.
        return flow.map { pagingData ->
            pagingData.filter {
                when (it) {
                    is DisclaimerData -> {
                        disclaimerData = it
                        false
                    }
                    is ToolbarTitleData -> {
                        titleData = it
                        false
                    }
                    is MetaData -> {
                        // Metadata is handed to tracking as the page-load event and is not shown
                        // as a section.
                        trackingReducer.onPageLoad(it)
                        false
                    }
                    is VideoProductionData,
                    is SectionHeaderData,
                    is TopNavigationData -> false
                    is BannerData,
                    is CarouselData,
                    is FavouriteShowsData,
                    is GridListData,
                    is HeroData,
                    is LinkBarData,
                    is MetaSectionData,
                    is PodcastCarouselData,
                    is PodcastShowData,
                    is ShowPosterData,
                    is VideoBarData,
                    is VideoResponsiveData,
                    is VideoSquareData -> true
                }
            }
        }
    }

    /**
     * The lazy delegate calls the repository only on first access, and every caller shares that
     * one flow. If the source throws, catch reports the exception and the stream then completes.
     * cachedIn comes before the filter, so the cached pages still hold the items that the filter
     * removes.
     */
    val playlistPagingDataFlow: Flow<PagingData<ComponentData>> by lazy {
        pagedSectionsRepository.getPlaylistSections(id).flow
            .catch { videoReporting.handleException(it) }
            .cachedIn(viewModelScope)
            .let { handleSections(it) }
    }

    /**
     * Clicks go straight to the tracking reducer that also received the page-load metadata.
     */
    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
