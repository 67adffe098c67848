/*
 * Loads the paged sections of one segment page and splits them into renderable components and
 * page-level data. The repository's paging flow has errors caught and reported, is cached in the
 * view model scope, and is then filtered. During filtering, disclaimer and top-navigation items
 * are written into Compose state, and metadata is passed to the tracking reducer. The UI collects
 * segmentPagingDataFlow and reads the two state fields, which hold values only once matching items
 * have flowed through. Item clicks go to the same tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SegmentPageViewModel(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    internal val trackingReducer: VideoDestinationInteractionTrackingReducer,
    internal val videoReporting: AmaliaVideoDestinationReporting,
) : ViewModel() {

    /**
     * Lazy, so the pager is built on first access and then reused. handleSections comes after
     * cachedIn, so the filter and its state writes run again for each collector of this flow.
     */
    val segmentPagingDataFlow: Flow<PagingData<ComponentData>> by lazy {
        pagedSectionsRepository
            .getSegmentSections(segmentId = id)
            .flow
            .catch {
                // The exception is reported and nothing is emitted in its place, so the paging
                // stream completes instead of throwing to the collector.
                videoReporting.handleException(throwable = it)
            }
            .cachedIn(viewModelScope)
            .handleSections()
    }

    /**
     * Stays null until a DisclaimerData item passes through the filter. If several arrive, the
     * last one seen wins. The setter is internal so the filter below can write it while callers
     * outside the module only read it.
     */
    var disclaimerData by mutableStateOf<DisclaimerData?>(null)
        internal set

    /**
     * Set the same way from TopNavigationData items: null before one is seen, and the latest one
     * is kept.
     */
    var topNavigationData by mutableStateOf<TopNavigationData?>(null)
        internal set

    // Keeps only renderable sections; page-level data is captured into state or tracking instead
    private fun Flow<PagingData<ComponentData>>.handleSections(): Flow<PagingData<ComponentData>> {
        return this
            .map { pagingData ->
                pagingData.filter {
                    // This when is the lambda's result and has no else branch. Any new
                    // ComponentData subtype must be placed in one of these branches, as kept
                    // (true) or dropped (false), before the code compiles.
                    when (it) {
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

                        is DisclaimerData -> {
                            // Captured as page state and dropped from the list, so it is shown
                            // outside the paged items rather than as a row.
                            disclaimerData = it
                            false
                        }

                        is MetaData -> {
                            // Called for each MetaData item that reaches the filter. A repeated
                            // page or a second collection therefore calls onPageLoad again.
                            trackingReducer.onPageLoad(metaData = it)
                            false
                        }

                        is SectionHeaderData,
                        is VideoProductionData,
                        is ToolbarTitleData,
                        -> false

                        is TopNavigationData -> {
                            topNavigationData = it
                            false
                        }
                    }
                }
            }
    }

    /**
     * Forwards unchanged to the tracking reducer; this view model keeps no click state of its own.
     */
    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data = data)
    }
}
