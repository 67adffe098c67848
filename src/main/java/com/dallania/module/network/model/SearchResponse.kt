/*
 * Gson-mapped search result carrying articles, tracking events and regions, each list null when
 * absent; @Keep preserves the class under code shrinking.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SearchTrackingEvents

@Keep
data class SearchResponse(
    @SerializedName("results") val articleList: List<ArticleItem>?,
    @SerializedName("trackingEvents") val analyticsData: List<SearchTrackingEvents>?,
    @SerializedName("regions") val regions: List<Region>?
)
