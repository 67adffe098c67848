/*
 * Plain JSON model of content with an optional title, link and picture URL, each defaulting to
 * null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    val title: String? = null,
    val url: String? = null,
    val pictureUrl: String? = null
)
