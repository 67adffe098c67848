/*
 * Fetches a playlist page from the settings service inside a flow that emits once, running the
 * request on the injected dispatcher.
 */
package app.videoplaylist

import app.network3.ApiServices
import com.dallania.module.network.model.PlaylistVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VideoPlaylistRepositoryImpl(
    private val dispatcher: CoroutineDispatcher
) : VideoPlaylistRepository {

    override fun getVideoPlaylist(videoPlaylistId: Int, pageSize: Int): Flow<List<PlaylistVideo>> {
        return flow {
            val response = ApiServices.getSettingsService().getVideoPlaylist(
                playlistId = videoPlaylistId,
                pageSize = pageSize
            )
            // A missing video list becomes empty; request failures propagate to the collector.
            emit(response.videos ?: listOf())
        }.flowOn(dispatcher)
    }
}
