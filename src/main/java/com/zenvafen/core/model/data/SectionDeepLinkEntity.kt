package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

/**
 * Entity for a deep link to a section
 */
@JsonClass(generateAdapter = true)
data class SectionDeepLinkEntity(
    val title: String?,
    val key: String?
)
