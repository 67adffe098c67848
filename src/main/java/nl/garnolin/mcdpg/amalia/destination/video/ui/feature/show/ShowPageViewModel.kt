/*
 * Turns the paged sections of one show into a displayable list while moving page-level components
 * into Compose state. The repository's flow is built lazily, has its errors reported, is cached in
 * viewModelScope and then filtered. Filtering has side effects: meta, disclaimer and
 * top-navigation items update the share URL, disclaimer and navigation state and trigger page-load
 * tracking. Favourites and push-subscription calls go to the injected view models through
 * delegation. Share and item clicks go to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer

/**
 * The id is the show whose sections are loaded and whose share events are tracked.
 */
class ShowPageViewModel internal constructor(
    private val id: String,
    private val pagedSectionsRepository: AmaliaVideoDestinationPagedSectionsRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val favouriteViewModel: DefaultFavouritesViewModel,
    private val pushSubscriptionViewModel: DefaultPushSubscriptionViewModel,
    private val videoReporting: AmaliaVideoDestinationReporting
) : ViewModel(), FavouritesViewModel by favouriteViewModel, PushSubscriptionViewModel by pushSubscriptionViewModel {

    /**
     * Stays null until a MetaData item is reached while pages are filtered, so callers must handle
     * a missing URL.
     */
    var shareUrl: String? by mutableStateOf(null)
        private set

    /**
     * Holds the most recent DisclaimerData seen in a page, or null if none has appeared.
     */
    var disclaimerData: DisclaimerData? by mutableStateOf(null)
        private set

    var topNavigationData: TopNavigationData? by mutableStateOf(null)
        private set

    /**
     * Built only once per ViewModel. handleSections runs after cachedIn, so its filter and side
     * effects run again for each collector and for each new PagingData, such as after a refresh.
     */
    val showPagingDataFlow: Flow<PagingData<ComponentData>> by lazy {
        pagedSectionsRepository.getShowSections(id)
            .flow
            .catch {
                // The exception is reported and not rethrown, so the flow completes and emits no
                // more PagingData.
                videoReporting.handleException(it)
            }
            .cachedIn(viewModelScope)
            .handleSections()
    }

    /**
     * Shares are tracked as a Show using the same id that loads the sections.
     */
    fun onShareClick() = trackingReducer.onShareClick(ShareContentType.Show(id))

    // Page-level components are stored in state (or dropped) and removed from the list; visible sections are kept.
    private fun Flow<PagingData<ComponentData>>.handleSections(): Flow<PagingData<ComponentData>> =
        map { pd ->
            pd.filter {
                // There is no else branch, so every ComponentData subtype needs a branch here
                // before this compiles.
                when (it) {
                    is MetaData -> {
                        shareUrl = it.canonicalUrl
                        // Runs whenever a MetaData item passes through the filter, so a reload can
                        // report the page load again.
                        trackingReducer.onPageLoad(it)
                        // False keeps page-level items out of the list that is shown.
                        false
                    }

                    is DisclaimerData -> {
                        disclaimerData = it
                        false
                    }

                    is TopNavigationData -> {
                        topNavigationData = it
                        false
                    }

                    is ToolbarTitleData, is VideoProductionData -> {
                        // These items are dropped without being stored.
                        false
                    }

                    is TileData, is BannerData, is CarouselData, is FavouriteShowsData, is GridListData, is HeroData,
                    is PodcastCarouselData, is SectionHeaderData, is LinkBarData, is MetaSectionData -> {
                        // Only these visible section types stay in the paged list.
                        true
                    }
                }
            }
        }

    /**
     * Click handling is only forwarded to tracking and changes no state here.
     */
    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }


}
