package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds comment settings; every property is nullable and defaults to null when absent from the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class Comments(
    @Json(name = "commentsEnabled") val commentsEnabled: Boolean? = null,
    @Json(name = "commentsNeedApproval") val commentsNeedApproval: Boolean? = null,
    @Json(name = "categoryID") val categoryID: String? = null,
    @Json(name = "streamID") val streamID: String? = null
)
