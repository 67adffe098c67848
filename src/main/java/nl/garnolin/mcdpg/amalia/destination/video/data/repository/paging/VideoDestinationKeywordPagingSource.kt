/*
 * Pages a keyword's video listing for Jetpack Paging by filling in the hooks of
 * AmaliaDestinationPagingSource, which is given the keyword id and page size. The first page comes
 * from getKeyword as a Component and is turned into ComponentData by ComponentMapper. Later pages
 * come from getMoreKeywordEpisodes as TileComponent lists and are turned into ComponentData by
 * TileMapper. Failed loads go through mapErrorResult, which turns an HTTP 404 or 422 into a
 * keyword-specific not-found error. The class keeps no mutable state, so its hooks do not depend
 * on being called in any order.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging

import androidx.paging.PagingSource
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.KeywordNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * keywordId goes to the base class and is also kept for the not-found error; pageSize goes only to
 * the base class.
 */
internal class VideoDestinationKeywordPagingSource(
  private val keywordId: String,
  private val videoDestinationApi: VideoDestinationApi,
  pageSize: Int,
  private val componentMapper: ComponentMapper,
  private val tileMapper: TileMapper
) : AmaliaDestinationPagingSource<ComponentData>(keywordId, pageSize) {

  override fun mapInitialPageComponent(component: Component): List<ComponentData> {
    // Only a PageComponent is mapped; any other Component subtype gives an empty first page rather
    // than an error, and no list title is passed.
    return (component as? PageComponent)
      ?.let { componentMapper.mapPageComponent(pageComponent = it, listTitle = null) }
      ?: emptyList()
  }

  override fun mapNextPageItems(items: List<TileComponent>): List<ComponentData> {
    // Later tiles get no parent cache key and are all tagged as a plain List, whichever page they
    // come from.
    return tileMapper.mapTiles(list = items, parentCacheKey = null, listType = TeaserMetaData.ListType.List)
  }

  override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> {
    return videoDestinationApi.getKeyword(id, pageSize)
  }

  override suspend fun getNextItems(id: String, pageSize: Int, page: Int): AmaliaResult<List<TileComponent>> {
    // Id, page size and page number are passed by position, so they must match the order of the
    // API's parameters.
    return videoDestinationApi.getMoreKeywordEpisodes(id, pageSize, page)
  }

  override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, ComponentData> {
    // Only HTTP errors are inspected; any other Throwable is wrapped in the error result as it is.
    val mappedException = when (exception) {
      is AmaliaNetworkException.HttpError -> when (exception.errorCode) {
        // For example, an HttpError with errorCode 404 becomes
        // KeywordNotFoundException(keywordId), while one with 500 is returned unchanged.
        404, 422 -> KeywordNotFoundException(id = keywordId)
        else -> exception
      }
      else -> exception
    }
    return PagingSource.LoadResult.Error(mappedException)
  }

  /**
   * A factory class for creating [VideoDestinationKeywordPagingSource] instances.
   */
  internal class Factory(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationDataSettings: AmaliaDestinationVideoDataSettings,
    private val componentMapper: ComponentMapper,
    private val tileMapper: TileMapper
  ) {

    /**
     * Creates a new instance of the [VideoDestinationKeywordPagingSource] for the specified [keywordId].
     *
     * @param keywordId The ID of the keyword to fetch items for.
     * @return A new [VideoDestinationKeywordPagingSource].
     */
    fun createPagingSource(keywordId: String): VideoDestinationKeywordPagingSource {
      // Each call builds a fresh source around the shared dependencies, reading
      // keywordEpisodePageSize from the settings at the time of the call.
      return VideoDestinationKeywordPagingSource(
        keywordId = keywordId,
        videoDestinationApi = videoDestinationApi,
        pageSize = videoDestinationDataSettings.keywordEpisodePageSize,
        componentMapper = componentMapper,
        tileMapper = tileMapper
      )
    }
  }
}
