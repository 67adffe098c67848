package app.search

interface SearchRepository {
    fun getRecentSearches(): List<String>

    suspend fun search(query: String): Result<SearchBundle?>
}
