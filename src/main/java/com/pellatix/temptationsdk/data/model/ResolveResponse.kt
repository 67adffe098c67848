/*
 * Holds the parsed result of a resolve call; Moshi generates its JSON adapter.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveResponse(
    val reducedContent: Boolean,
    val trackingId: Tracking,
    val payWalls: List<PayWall>,
    val rawResponse: TemplatesResponseRaw,
    val auth: String
)
