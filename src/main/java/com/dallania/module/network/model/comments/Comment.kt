/*
 * Holds one comment: its id, revision id, body text, creation time as a string and its author,
 * each null when not supplied.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "revisionId")
    val revisionId: String? = null,
    @Json(name = "body")
    val body: String? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "author")
    val author: Author? = null
)
