/*
 * Playlist response holding the list under the videos key, empty by default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPlaylistResponse(
        @Json(name = "videos") val videos: List<PlaylistVideo>? = ArrayList())
