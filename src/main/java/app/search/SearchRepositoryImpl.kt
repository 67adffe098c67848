package app.search

import app.network3.ApiServices
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches articles through the search API and remembers the latest queries for this app session.
 */
class SearchRepositoryImpl(
    private val searchApi: SearchApi = ApiServices.getMediaService(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SearchRepository {

    override fun getRecentSearches(): List<String> = synchronized(recentSearches) { recentSearches.toList() }

    override suspend fun search(query: String): Result<SearchBundle?> = withContext(dispatcher) {
        rememberSearch(query)
        runCatching {
            val response = searchApi.search(query)
            SearchBundle(
                articles = response.articleList ?: emptyList(),
                analyticsEvents = response.analyticsData ?: emptyList(),
                regions = response.regions ?: emptyList(),
            )
        }
    }

    private fun rememberSearch(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        synchronized(recentSearches) {
            recentSearches.remove(trimmed)
            recentSearches.add(0, trimmed)
            while (recentSearches.size > MAX_RECENT_SEARCHES) recentSearches.removeAt(recentSearches.lastIndex)
        }
    }

    private companion object {
        const val MAX_RECENT_SEARCHES = 5
        val recentSearches = mutableListOf<String>()
    }
}
