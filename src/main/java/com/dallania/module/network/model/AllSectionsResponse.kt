/*
 * Top-level response carrying a list of SectionDeepLinkEntity sections, null when the JSON omits
 * or nulls it.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionDeepLinkEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSectionsResponse(
    @Json(name = "sections") val sections: List<SectionDeepLinkEntity>?,
)
