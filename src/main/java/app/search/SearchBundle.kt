package app.search

import com.dallania.module.network.model.Region
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SearchTrackingEvents

/**
 * One search result: the articles found, the analytics events to send and the matching regions.
 */
data class SearchBundle(
    val articles: List<ArticleItem>,
    val analyticsEvents: List<SearchTrackingEvents>,
    val regions: List<Region>,
)
