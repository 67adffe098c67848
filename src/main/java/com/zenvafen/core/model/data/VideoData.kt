/*
 * Moshi-parsed video record where only videoSource is required and the other five fields may be
 * null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoData(
    val videoSource: String,
    val caption: String?,
    val previewImage: String?,
    val embeddedUrl: String?,
    val fullEmbeddedUrl: String?,
    val html: String?
)
