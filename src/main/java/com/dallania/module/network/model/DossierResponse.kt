package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

/**
 * Holds the dossier payload: an optional article list, an optional title and optional tracking
 * events, where each event maps string keys to values of any type.
 */
@JsonClass(generateAdapter = true)
data class DossierResponse(
    val articleList: List<ArticleItem>?,
    val title: String?,
    val trackingEvents: List<Map<String, Any?>>?,
)
