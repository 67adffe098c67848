package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response of the article detail endpoint. A missing articleDetail key gives an empty ArticleDetail.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetailResponse(
    @Json(name = "articleDetail") val articleDetail: ArticleDetail = ArticleDetail()
)
