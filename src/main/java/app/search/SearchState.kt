package app.search

import app.error.ErrorType2
import com.dallania.module.network.model.Region
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SearchTrackingEvents

/**
 * What the search screen shows. [isLaunched] turns true with the first search.
 */
data class SearchState(
    val isLaunched: Boolean = false,
    val isLoading: Boolean = false,
    val searchQuery: String? = null,
    val searchContent: List<ArticleItem> = emptyList(),
    val isError: Boolean = false,
    val error: ErrorType2? = null,
    val analyticsData: List<SearchTrackingEvents> = emptyList(),
    val regions: List<Region> = emptyList(),
    val isAnalyticsConsumed: Boolean = true,
)
