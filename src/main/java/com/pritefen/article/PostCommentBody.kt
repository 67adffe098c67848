package com.pritefen.article

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a posted comment (CommentsApi.postComment): the plain comment text. Paired with
 * PostCommentBodyJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class PostCommentBody(
    @Json(name = "body")
    val body: String
)
