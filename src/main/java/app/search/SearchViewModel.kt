/*
 * Holds the search screen state in one MutableStateFlow and changes it as a search runs. search()
 * marks the state launched and loading, then calls the repository inside viewModelScope. The
 * result goes to a success handler or a failure handler, and each one clears the loading flag in a
 * single update. New results set isAnalyticsConsumed to false, and it stays false until
 * dismissResults sets it true.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.toErrorType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(private val searchRepository: SearchRepository) : ViewModel() {

    private val uiState = MutableStateFlow(SearchState())

    fun getUiState(): StateFlow<SearchState> = uiState

    fun getRecentSearches(): List<String> = searchRepository.getRecentSearches()

    /**
     * Only flips the consumed flag, so articles, analytics data and regions stay in the state.
     */
    fun dismissResults() = uiState.update { it.copy(isAnalyticsConsumed = true) }

    fun search(query: String) {
        // An empty query searches nothing.
        if (query.isBlank()) return
        viewModelScope.launch {
            // Loading starts inside the coroutine, so a blank query never shows a spinner.
            uiState.update { it.copy(isLaunched = true, isLoading = true, searchQuery = query) }
            searchRepository.search(query)
                .onSuccess(::onSearchSucceeded)
                .onFailure(::onSearchFailed)
        }
    }

    /**
     * A null bundle skips the update entirely, which leaves isLoading true.
     */
    private fun onSearchSucceeded(data: SearchBundle?) {
        data?.let {
            uiState.update { current ->
                current.copy(
                    searchContent = data.articles,
                    isLoading = false,
                    isError = false,
                    error = null,
                    analyticsData = data.analyticsEvents,
                    regions = data.regions,
                    isAnalyticsConsumed = false,
                )
            }
        }
    }

    /**
     * searchContent is not reset here, so articles from the last good search stay alongside the
     * error.
     */
    private fun onSearchFailed(exception: Throwable?) {
        uiState.update { current ->
            val error = exception?.toErrorType()
            current.copy(
                isLoading = false,
                isError = true,
                error = error,
                analyticsData = emptyList(),
                regions = emptyList(),
                isAnalyticsConsumed = false,
                searchQuery = null,
            )
        }
    }
}
