/*
 * Holds a comment list together with totalComments, nextCursor and hasMore. Missing values default
 * to 0, null, false and an empty ArrayList.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommentsResponse(
    @Json(name = "totalComments")
    val totalComments: Int = 0,
    @Json(name = "nextCursor")
    val nextCursor: String? = null,
    @Json(name = "hasMore")
    val hasMore: Boolean = false,
    @Json(name = "comments")
    var comments: List<Comment> = ArrayList()
)
