package app.network2

import com.dallania.module.network.model.VideoPlaylistResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoPlaylistApi {
    @GET("videoplaylist/{playlistId}")
    suspend fun getVideoPlaylist(
        @Path("playlistId") playlistId: Int,
        @Query("pageSize") pageSize: Int
    ): VideoPlaylistResponse
}
