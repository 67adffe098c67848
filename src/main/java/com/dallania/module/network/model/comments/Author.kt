/*
 * Holds a comment author's username, which is null when the JSON gives none.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "username")
    val username: String? = null
)
