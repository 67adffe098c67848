/*
 * Pages a segment's video listing for Jetpack Paging by filling in the hooks of
 * AmaliaDestinationPagingSource, which is given the segment id and page size. getSegment supplies
 * the first page as a Component, which ComponentMapper turns into ComponentData.
 * getMoreSegmentEpisodes supplies later TileComponent lists, which TileMapper turns into
 * ComponentData. When a load fails, mapErrorResult turns an HTTP 404 or 422 into a
 * segment-specific not-found error. No mutable state is kept, so the result of a hook does not
 * depend on earlier calls.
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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.SegmentNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * segmentId goes to the base class and is also kept for the not-found error; pageSize goes only to
 * the base class.
 */
internal class VideoDestinationSegmentPagingSource(
  private val segmentId: String,
  private val videoDestinationApi: VideoDestinationApi,
  pageSize: Int,
  private val componentMapper: ComponentMapper,
  private val tileMapper: TileMapper
) : AmaliaDestinationPagingSource<ComponentData>(segmentId, pageSize) {

  override fun mapInitialPageComponent(component: Component): List<ComponentData> {
    // A Component that is not a PageComponent gives an empty first page instead of failing, and no
    // list title is passed.
    return (component as? PageComponent)
      ?.let { componentMapper.mapPageComponent(pageComponent = it, listTitle = null) }
      ?: emptyList()
  }

  override fun mapNextPageItems(items: List<TileComponent>): List<ComponentData> {
    // Later tiles carry no parent cache key and are tagged as a plain List.
    return tileMapper.mapTiles(items, parentCacheKey = null, listType = TeaserMetaData.ListType.List)
  }

  override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> {
    return videoDestinationApi.getSegment(id, pageSize)
  }

  override suspend fun getNextItems(id: String, pageSize: Int, page: Int): AmaliaResult<List<TileComponent>> {
    // Arguments are passed by position as id, page size and page number, so their order must match
    // the API's parameters.
    return videoDestinationApi.getMoreSegmentEpisodes(id, pageSize, page)
  }

  override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, ComponentData> {
    // Only HTTP errors are inspected; other Throwables are wrapped in the error result unchanged.
    val mappedException = when (exception) {
      is AmaliaNetworkException.HttpError -> when (exception.errorCode) {
        // For example, an HttpError with errorCode 422 becomes
        // SegmentNotFoundException(segmentId), while a 503 is returned unchanged.
        404, 422 -> SegmentNotFoundException(id = segmentId)
        else -> exception
      }
      else -> exception
    }
    return PagingSource.LoadResult.Error(mappedException)
  }

  /**
   * A factory class for creating [VideoDestinationSegmentPagingSource] instances.
   */
  internal class Factory(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationDataSettings: AmaliaDestinationVideoDataSettings,
    private val componentMapper: ComponentMapper,
    private val tileMapper: TileMapper
  ) {

    /**
     * Creates a new instance of the [VideoDestinationSegmentPagingSource] for the specified [segmentId].
     *
     * @param segmentId The ID of the segment to fetch items for.
     * @return A new [VideoDestinationSegmentPagingSource].
     */
    fun createPagingSource(segmentId: String): VideoDestinationSegmentPagingSource {
      // Each call builds a separate source that shares the factory's dependencies, reading
      // segmentEpisodePageSize from the settings at the time of the call.
      return VideoDestinationSegmentPagingSource(
        segmentId = segmentId,
        videoDestinationApi = videoDestinationApi,
        pageSize = videoDestinationDataSettings.segmentEpisodePageSize,
        componentMapper = componentMapper,
        tileMapper = tileMapper
      )
    }
  }
}
