/*
 * Loads the paged sections for one keyword id and prepares them for the keyword page. Disclaimer,
 * top navigation and metadata sections are taken out of the stream: the first two go into Compose
 * state, and metadata goes to the tracking reducer as a page load. Header, toolbar-title and
 * production sections are dropped, and all other listed types reach the UI. Repository errors are
 * reported and then end the stream. Item clicks go to the same tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword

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

public class KeywordPageViewModel(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting
) : ViewModel() {

    /**
     * Built on first access, so the repository is queried once per view model. The catch reports
     * the error and completes the flow instead of rethrowing it. Paging is cached before
     * handleSections runs, so a new collector runs the filter again over cached pages, with its
     * side effects.
     */
    public val keywordPagingDataFlow: Flow<PagingData<ComponentData>> by lazy {
        pagedSectionsRepository.getKeywordSections(id)
            .flow
            .catch { throwable ->
                videoReporting.handleException(throwable)
            }
            .cachedIn(viewModelScope)
            .handleSections()
    }

    /**
     * Stays null until a disclaimer section passes through the filter. A later one replaces an
     * earlier one. Being Compose state, each change recomposes readers.
     */
    public var disclaimerData: DisclaimerData? by mutableStateOf(null)
        private set

    /**
     * Same lifecycle as disclaimerData: null until a top navigation section arrives, and the last
     * one seen wins.
     */
    public var topNavigationData: TopNavigationData? by mutableStateOf(null)
        private set

    /**
     * The filter runs lazily on each item as pages reach the collector, so these fields update as
     * pages load, not when the flow is built. The when is used as a value, so it must cover every
     * ComponentData subtype. A new subtype will not compile until it is placed in one of these
     * groups.
     */
    private fun Flow<PagingData<ComponentData>>.handleSections(): Flow<PagingData<ComponentData>> {
        return map {
            it.filter { section ->
                when (section) {
                    // Items we want to handle separately, but not show on the page
                    is DisclaimerData -> {
                        disclaimerData = section
                        false
                    }
                    is TopNavigationData -> {
                        topNavigationData = section
                        false
                    }
                    is MetaData -> {
                        // Runs each time a metadata item is filtered, so re-collecting cached
                        // pages can report the page load again.
                        trackingReducer.onPageLoad(section)
                        false
                    }

                    // Items not shown on the page
                    is SectionHeaderData,
                    is ToolbarTitleData,
                    is VideoProductionData,
                    -> false

                    // Items we want to show on the page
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
                    is VideoSquareData,
                    -> true
                }
            }
        }
    }

    /**
     * Only forwards the click to the tracking reducer; the view model keeps no click state.
     */
    public fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }
}
