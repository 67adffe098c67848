/*
 * Declares two Retrofit GETs scoped to an organization path part: one lists a playlist's clips as
 * Clips, and the other fetches a single Clip by its id.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Clips
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface OmnyStudioApi {
    @GET("/{org}/playlists/{playlist_id}/clips")
    fun getPlaylistClips(
        @Path("org") organizationId: String,
        @Path("playlist_id") playlistId: String,
    ): Call<Clips>

    /**
     * The episodeId argument fills the id path part.
     */
    @GET("/{org}/clips/{id}")
    fun getClipsDetails(
        @Path("org") organizationId: String,
        @Path("id") episodeId: String,
    ): Call<Clip>
}
