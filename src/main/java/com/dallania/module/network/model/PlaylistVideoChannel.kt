/*
 * Pairs a channel id, held as a Float, with a nullable title.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideoChannel(
    val id: Float?,
    val title: String?
)
