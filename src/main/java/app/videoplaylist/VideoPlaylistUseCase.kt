/*
 * Fetches a playlist by string id with a fixed page size and maps each network video to a teaser
 * item.
 */
package app.videoplaylist

import com.zenvafen.core.model.data.TeaserItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VideoPlaylistUseCase(
    private val videoPlaylistRepository: VideoPlaylistRepository,
    private val videoPlaylistDataMapper: VideoPlaylistDataMapper,
) {
    private val pageSize = 3

    /**
     * toInt runs at call time, not on collection, so a non-numeric id throws immediately.
     */
    fun getVideoPlaylist(videoPlaylistId: String): Flow<List<TeaserItem>> =
        videoPlaylistRepository.getVideoPlaylist(videoPlaylistId = videoPlaylistId.toInt(), pageSize = pageSize)
            .map { teaserList ->
                teaserList.map { TeaserItem -> videoPlaylistDataMapper.toTeaserItem(TeaserItem) }
            }
}
