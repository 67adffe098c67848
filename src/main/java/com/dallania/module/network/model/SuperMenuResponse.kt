/*
 * Wraps the required "components" JSON array as a list of menu sections.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperMenuResponse(
    @Json(name = "components") val components: List<SuperMenuBasic>
)
