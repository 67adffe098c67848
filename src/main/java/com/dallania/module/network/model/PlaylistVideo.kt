/*
 * Describes one playlist video read from JSON; live and publicationTimestampMs are non-null, and
 * every other field may be null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideo(
    val id: String?,
    val title: String?,
    val description: String?,
    val durationMs: Float?,
    val image: PlaylistVideoImage?,
    val live: Boolean,
    val publicationTimestampMs: Float,
    val shareUrl: String?,
    val channel: PlaylistVideoChannel?
)
