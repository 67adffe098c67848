/*
 * Contract for fetching one page of a playlist's videos as a flow.
 */
package app.videoplaylist

import com.dallania.module.network.model.PlaylistVideo
import kotlinx.coroutines.flow.Flow

interface VideoPlaylistRepository {
    fun getVideoPlaylist(videoPlaylistId: Int, pageSize: Int): Flow<List<PlaylistVideo>>
}
