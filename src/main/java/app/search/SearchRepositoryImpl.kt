package app.search

import app.network3.ApiServices
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches articles through the search API and keeps the ids of the latest results: the reader opened from a result
 * swipes through them.
 */
class SearchRepositoryImpl(
    private val searchApi: SearchApi = ApiServices.getMediaService(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SearchRepository {

    @Volatile
    private var recentSearches: List<String> = emptyList()

    override fun getRecentSearches(): List<String> = recentSearches

    override suspend fun search(query: String): Result<SearchBundle?> = withContext(dispatcher) {
        runCatching {
            val response = searchApi.search(query)
            SearchBundle(
                articles = response.articleList ?: emptyList(),
                analyticsEvents = response.analyticsData ?: emptyList(),
                regions = response.regions ?: emptyList(),
            ).also { bundle -> recentSearches = bundle.articles.mapNotNull { it.id } }
        }
    }
}
