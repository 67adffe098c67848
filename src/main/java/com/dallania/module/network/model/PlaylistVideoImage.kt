/*
 * Holds the nullable alt and baseUrl strings of a playlist video image.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideoImage(
    val alt: String?,
    val baseUrl: String?
)
