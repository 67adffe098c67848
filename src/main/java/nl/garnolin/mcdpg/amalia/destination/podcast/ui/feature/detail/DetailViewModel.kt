/*
 * Backs a podcast detail screen by building a paged flow of detail items from the use case. As
 * items pass through, it keeps the first hero and first episode, sends the page-load tracking once
 * and clears the refreshing flag. Compose state holds the current flow, the refresh flag, the hero
 * and the info overlay, so the screen recomposes when any of them changes. Calling refresh swaps
 * in a new flow. Bookmark toggles and the first bookmark load run on the injected main dispatcher,
 * and favourites calls go to the injected favourites view model.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetDetailItemsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider

class DetailViewModel(
    private val podcastId: String,
    private val getDetailPageItems: GetDetailItemsUseCase,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val mainDispatcher: CoroutineDispatcher,
    internal val bookmarkUsecase: BookmarkToggleUsecase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val tracking: PodcastDestinationInteractionTrackingReducerDetail,
    moduleSettings: AmaliaDestinationPodcastUiSettings,
) : ViewModel(),
    FavouritesViewModel by favouritesViewModel {
        /**
         * Set from the first Episode item seen in any flow and never reset, so a refresh keeps the
         * earlier value.
         */
        var firstEpisode: DetailPageItem.Episode? = null
            private set

        /**
         * Filled by the first Hero item and never cleared, so the page-load tracking in the flow
         * runs at most once for this view model, even across refreshes.
         */
        internal var hero: DetailPageItem.Hero? by mutableStateOf(null)

        val toolbarImageRes = moduleSettings.toolbarImage
        val isBookmarkingEnabled = moduleSettings.isBookmarkingEnabled
        val isFavouritesEnabled = moduleSettings.isFavouritesEnabled

        var isRefreshing: Boolean by mutableStateOf(false)
            internal set

        var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
            private set

        /**
         * Replaced by refresh(), so collectors must read this state again to pick up the new flow.
         */
        var detailPagingDataFlow: Flow<PagingData<DetailPageItem>> by mutableStateOf(createPagingDataFlow())
            private set

        init {
            viewModelScope.launch(mainDispatcher) {
                podcastBookmarkProvider.loadBookmarks()
            }
        }

        /**
         * Errors from the upstream flow go to reporting and are caught here, so the flow completes
         * instead of failing. Paging maps each item lazily, as the UI consumes pages, and that is
         * when the checks below run.
         */
        private fun createPagingDataFlow(): Flow<PagingData<DetailPageItem>> =
            getDetailPageItems(podcastId, isBookmarkingEnabled, isFavouritesEnabled, viewModelScope)
                .catch { exception ->
                    podcastReporting.handleException(exception)
                }.map {
                    it.map { detailPageItem ->
                        if (isRefreshing) {
                            // The first item of any page ends the refresh. onPagedLoadError is the
                            // other place that clears this flag.
                            isRefreshing = false
                        }
                        if (detailPageItem is DetailPageItem.Hero && hero == null) {
                            hero = detailPageItem
                            trackPageLoad(detailPageItem.title)
                        }
                        if (detailPageItem is DetailPageItem.Episode && firstEpisode == null) {
                            firstEpisode = detailPageItem
                        }
                        detailPageItem
                    }
                }

        private fun showPodcastInfo(
            id: String,
            title: String,
            description: String?,
            imageUrl: String,
        ) {
            // Tracking is sent before the overlay state changes, for both episode and series info.
            tracking.onTextExpand(id)
            displayedPodcastInfo =
                PodcastInfo(
                    title = title,
                    description = description,
                    imageUrl = imageUrl,
                )
        }

        internal fun trackPageLoad(podcastTitle: String) {
            tracking.onPageLoad(podcastId, podcastTitle)
        }

        /**
         * The flag is set before the new flow is built, so it stays true until an item from the
         * new flow passes through the map.
         */
        fun refresh() {
            isRefreshing = true
            detailPagingDataFlow = createPagingDataFlow()
        }

        fun showEpisodeInfo(episode: PodcastEpisode) {
            showPodcastInfo(
                episode.id,
                episode.title,
                episode.description,
                episode.imageUrl,
            )
        }

        fun showSeriesInfo(hero: DetailPageItem.Hero) {
            showPodcastInfo(
                hero.id,
                hero.title,
                hero.description,
                hero.imageUrl,
            )
        }

        fun hideDescription() {
            // Setting null removes the info shown, and showPodcastInfo sets it again.
            displayedPodcastInfo = null
        }

        fun onPagedLoadError() {
            isRefreshing = false
        }

        fun onPlayFirstEpisodeClick(contentId: String) {
            tracking.onPlayFirstEpisodeClick(contentId)
        }

        fun toggleEpisodeBookmark(episode: PodcastEpisode) {
            viewModelScope.launch(mainDispatcher) {
                // The bookmarked state carried by the passed episode decides whether the bookmark
                // is removed or added. The current bookmark list is not looked up again here.
                if (episode.isBookmarked) {
                    bookmarkUsecase.removeBookmark(episode.id)
                } else {
                    bookmarkUsecase.addBookmark(episode.id)
                }
            }
        }
    }
