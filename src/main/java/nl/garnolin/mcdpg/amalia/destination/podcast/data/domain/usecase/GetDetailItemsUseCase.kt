/*
 * Builds the paged list shown on a podcast series detail page by joining three streams: the
 * series' paged components, the user's bookmarks and the media the user has in progress. Whenever
 * any of the three emits, the latest paged data is mapped again. Each component then becomes zero,
 * one or several detail items, and each item carries bookmark and progress state. The caller's
 * scope holds the paging cache, so the flow should be collected within that scope.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GetDetailItemsUseCase(
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory,
    private val createBookmarksFlow: CreateBookmarksFlowUsecase,
    private val getInProgressItems: GetInProgressMediaUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    private val detailPageMapper: DetailPageMapper,
    private val detailEpisodeMapper: DetailEpisodeMapper,
) {
    /**
     * The lambda builds a fresh paging source for the same series each time it runs. cachedIn
     * keeps loaded pages in the scope, so a new emission from bookmarks or progress re-maps pages
     * already loaded instead of fetching them again.
     */
    private fun createPagedItemsFlow(podcastSeriesId: String, scope: CoroutineScope): Flow<PagingData<Component>> {
        return pagingSourceFactory.createPagingSource(podcastSeriesId)
            .toPager { pagingSourceFactory.createPagingSource(podcastSeriesId) }.flow
            .cachedIn(scope)
    }

    /**
     * combine emits nothing until all three flows have emitted once. A change to bookmarks alone
     * therefore re-runs the mapping on the cached paged data.
     */
    operator fun invoke(
        podcastSeriesId: String,
        isBookmarksEnabled: Boolean,
        isFavouritesEnabled: Boolean,
        scope: CoroutineScope,
    ): Flow<PagingData<DetailPageItem>> =
        combine(
            createPagedItemsFlow(podcastSeriesId, scope),
            createBookmarksFlow(isBookmarksEnabled),
            createAllInProgressFlow(),
        ) { pagedComponents: PagingData<Component>,
            bookmarkItems: List<MCDPGPodcastBookmark>,
            inProgressItems: List<HistoryItemInProgress> ->
            pagedComponents.flatMap { component ->
                when {
                    // A single page component may expand into several detail items.
                    // isFavouritesEnabled is used only on this path.
                    component is PageComponent ->
                        detailPageMapper.mapToDetailPageItems(
                            podcastSeriesId,
                            component,
                            bookmarkItems,
                            inProgressItems,
                            isFavouritesEnabled,
                        )

                    // A tile always yields exactly one episode item. Its bookmark and progress
                    // state is resolved against the same latest lists that page components use.
                    component is TileComponent -> {
                        val episode = detailEpisodeMapper.mapToDetailEpisode(
                            component,
                            bookmarkItems,
                            inProgressItems,
                        )
                        listOf(DetailPageItem.Episode(episode))
                    }

                    else -> {
                        // Unknown component types yield no items, so they drop out of the list
                        // instead of failing the whole page.
                        log("Unexpected component type: ${component.componentName}")
                        emptyList()
                    }
                }
            }
        }

    /**
     * This flow is cold: the lookup runs on each collection and emits a single list, so progress
     * made later is not reflected until it is collected again.
     */
    private fun createAllInProgressFlow(): Flow<List<HistoryItemInProgress>> = flow {
        // A failed lookup is treated as having no items in progress
        val items = when (val result = getInProgressItems()) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> emptyList()
        }
        // The filter keeps only the in-progress entries relevant to podcasts before they reach the
        // mappers.
        emit(filterPodcasts.filterInProgress(items))
    }
}
