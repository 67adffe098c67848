/*
 * Pages a playlist's video listing for Jetpack Paging by filling in the hooks of
 * AmaliaDestinationPagingSource, which is given the playlist id and page size. getPlaylist
 * supplies the first page, which ComponentMapper maps, and getMorePlaylistEpisodes supplies later
 * tiles, which TileMapper maps. Mapping the first page stores its title in playlistTitle. That
 * title is then passed as the list title and as the parent cache key of every later batch of
 * tiles, so the first page must be mapped before later ones in the same instance. HTTP 404 and 422
 * failures become a playlist not-found error.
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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PlaylistNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.TileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class VideoDestinationPlaylistPagingSource(
  private val playlistId: String,
  private val videoDestinationApi: VideoDestinationApi,
  pageSize: Int,
  private val componentMapper: ComponentMapper,
  private val tileMapper: TileMapper
) : AmaliaDestinationPagingSource<ComponentData>(playlistId, pageSize) {

  /**
   * Null until mapInitialPageComponent receives a PageComponent; each later PageComponent it maps
   * overwrites the value.
   */
  private var playlistTitle: String? = null

  override fun mapInitialPageComponent(component: Component): List<ComponentData> {
    // The title is stored before mapping, so the same value labels this page and is reused by
    // mapNextPageItems.
    return (component as? PageComponent)
      ?.also { playlistTitle = it.title }
      ?.let { componentMapper.mapPageComponent(pageComponent = it, listTitle = playlistTitle) }
      ?: emptyList()
  }

  override fun mapNextPageItems(items: List<TileComponent>): List<ComponentData> {
    // If the first page was not a PageComponent, playlistTitle is still null and later tiles get
    // no parent cache key.
    return tileMapper.mapTiles(list = items, parentCacheKey = playlistTitle, listType = TeaserMetaData.ListType.List)
  }

  override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> {
    return videoDestinationApi.getPlaylist(id, pageSize)
  }

  override suspend fun getNextItems(id: String, pageSize: Int, page: Int): AmaliaResult<List<TileComponent>> {
    // The page value from the base class goes unchanged into the API's itemsOffset parameter.
    return videoDestinationApi.getMorePlaylistEpisodes(id = id, pageSize = pageSize, itemsOffset = page)
  }

  override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, ComponentData> {
    // Only HttpError codes 404 and 422 become PlaylistNotFoundException carrying playlistId; for
    // example, a 403 or an IOException passes through as it is.
    val mappedException = when (exception) {
      is AmaliaNetworkException.HttpError -> when (exception.errorCode) {
        404, 422 -> PlaylistNotFoundException(id = playlistId)
        else -> exception
      }
      else -> exception
    }
    return PagingSource.LoadResult.Error(mappedException)
  }

  /**
   * A factory class for creating [VideoDestinationPlaylistPagingSource] instances.
   */
  internal class Factory(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationDataSettings: AmaliaDestinationVideoDataSettings,
    private val componentMapper: ComponentMapper,
    private val tileMapper: TileMapper
  ) {

    /**
     * Creates a new instance of the [VideoDestinationPlaylistPagingSource] for the specified [playlistId].
     *
     * @param playlistId The ID of the playlist to fetch items for.
     * @return A new [VideoDestinationPlaylistPagingSource].
     */
    fun createPagingSource(playlistId: String): VideoDestinationPlaylistPagingSource {
      // Each call gives a new instance, so every paging source starts with playlistTitle null; its
      // page size is read from playlistEpisodePageSize.
      return VideoDestinationPlaylistPagingSource(
        playlistId = playlistId,
        videoDestinationApi = videoDestinationApi,
        pageSize = videoDestinationDataSettings.playlistEpisodePageSize,
        componentMapper = componentMapper,
        tileMapper = tileMapper
      )
    }
  }
}
