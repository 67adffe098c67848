/*
 * Pages a show's video listing for Jetpack Paging by filling in the hooks of
 * AmaliaDestinationPagingSource, which is given the show id and page size. getShow supplies the
 * first page, which ComponentMapper maps, and getMoreShowEpisodes supplies later tiles, which
 * TileMapper maps. Mapping the first page records its title in showTitle. Every later batch of
 * tiles then uses that title as its parent cache key, so within one instance the first page must
 * be mapped before later ones. HTTP 404 and 422 failures are turned into a show not-found error.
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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ShowNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Unlike the other sources, pageSize is kept here as a private property as well as being passed to
 * the base class.
 */
internal class VideoDestinationShowPagingSource(
  private val showId: String,
  private val videoDestinationApi: VideoDestinationApi,
  private val pageSize: Int,
  private val componentMapper: ComponentMapper,
  private val tileMapper: TileMapper
) : AmaliaDestinationPagingSource<ComponentData>(showId, pageSize) {

  /**
   * Null until mapInitialPageComponent receives a PageComponent; each later PageComponent it maps
   * overwrites the value.
   */
  private var showTitle: String? = null

  override fun mapInitialPageComponent(component: Component): List<ComponentData> {
    // The title is stored first, so the same value serves as this page's list title and as the
    // cache key for the pages that follow.
    return (component as? PageComponent)
      ?.also { showTitle = it.title }
      ?.let { componentMapper.mapPageComponent(pageComponent = it, listTitle = showTitle) }
      ?: emptyList()
  }

  override fun mapNextPageItems(items: List<TileComponent>): List<ComponentData> {
    // If the first page was not a PageComponent, showTitle is still null and these tiles get no
    // parent cache key.
    return tileMapper.mapTiles(list = items, parentCacheKey = showTitle, listType = TeaserMetaData.ListType.List)
  }

  override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> {
    return videoDestinationApi.getShow(id, pageSize)
  }

  override suspend fun getNextItems(id: String, pageSize: Int, page: Int): AmaliaResult<List<TileComponent>> {
    // The page value supplied by the base class is passed unchanged as the API's itemsOffset.
    return videoDestinationApi.getMoreShowEpisodes(id = id, pageSize = pageSize, itemsOffset = page)
  }

  override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, ComponentData> {
    // Only HttpError codes 404 and 422 become ShowNotFoundException carrying showId; any other
    // code or Throwable is returned as it is.
    val mappedException = when (exception) {
      is AmaliaNetworkException.HttpError -> when (exception.errorCode) {
        404, 422 -> ShowNotFoundException(id = showId)
        else -> exception
      }
      else -> exception
    }
    return PagingSource.LoadResult.Error(mappedException)
  }

  /**
   * A factory class for creating [VideoDestinationShowPagingSource] instances.
   */
  internal class Factory(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationDataSettings: AmaliaDestinationVideoDataSettings,
    private val showPageMapper: ComponentMapper,
    private val tileMapper: TileMapper
  ) {

    /**
     * Creates a new instance of the [VideoDestinationShowPagingSource] for the specified [showId].
     *
     * @param showId The ID of the show to fetch items for.
     * @return A new [VideoDestinationShowPagingSource].
     */
    fun createPagingSource(showId: String): VideoDestinationShowPagingSource {
      // The factory's showPageMapper is passed in as the source's componentMapper; each call gives
      // a new source with showTitle null and a page size taken from showEpisodePageSize.
      return VideoDestinationShowPagingSource(
        showId = showId,
        videoDestinationApi = videoDestinationApi,
        pageSize = videoDestinationDataSettings.showEpisodePageSize,
        componentMapper = showPageMapper,
        tileMapper = tileMapper
      )
    }
  }
}
