/*
 * Supplies paged content for a podcast detail page. The first load asks the API for the podcast's
 * episodes as a single component, and each later load fetches a further page of episode tiles by
 * page number. The constructor passes the podcast id and page size to the base class, which calls
 * these hooks when loading. The hooks here only adapt results and errors.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import androidx.paging.PagingSource
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.network.responsecode.AmaliaHttpResponseCode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class PodcastDetailPagePagingSource(
    private val podcastId: String,
    private val podcastDestinationApi: PodcastDestinationApi,
    pageSize: Int,
) : AmaliaDestinationPagingSource<Component>(podcastId, pageSize) {

    override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<out Component> =
        podcastDestinationApi.getPodcastEpisodes(id, pageSize)

    override suspend fun getNextItems(
        id: String,
        pageSize: Int,
        page: Int
    ): AmaliaResult<out List<TileComponent>> =
        podcastDestinationApi.getMoreEpisodes(id, pageSize, page)

    /**
     * The whole first-page response stays one component, wrapped as a single-element list.
     */
    override fun mapInitialPageComponent(component: Component): List<Component> =
        listOf(component)

    /**
     * Tiles from later pages are passed on unchanged.
     */
    override fun mapNextPageItems(items: List<TileComponent>): List<TileComponent> = items

    /**
     * A client-class HTTP error, such as 404, becomes a not-found error naming this podcast, so
     * callers can tell a missing podcast apart from other failures. Any other throwable passes
     * through as is, including a 500 server error or a non-HTTP failure.
     */
    override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, Component> {
        val error = if (
            exception is AmaliaNetworkException.HttpError &&
            AmaliaHttpResponseCode.Class.isClientError(exception.errorCode)
        ) {
            DetailNotFoundException(id = podcastId)
        } else {
            exception
        }

        return PagingSource.LoadResult.Error(error)
    }

    class Factory(
        private val podcastDestinationApi: PodcastDestinationApi,
        private val podcastDestinationDataSettings: AmaliaDestinationPodcastDataSettings,
    ) {
        /**
         * The page size is read from the settings each time a source is created, so every new
         * source takes the current value.
         */
        fun createPagingSource(podcastId: String): PodcastDetailPagePagingSource {
            return PodcastDetailPagePagingSource(
                podcastId = podcastId,
                podcastDestinationApi = podcastDestinationApi,
                pageSize = podcastDestinationDataSettings.podcastEpisodePageSize,
            )
        }
    }
}
