/*
 * Keeps article read-later UI state in one MutableStateFlow and updates it from repository calls
 * launched in viewModelScope. Screens collect getUiState, fill it through checkReadLaterState or
 * loadReadLaterArticles, and change saved articles through toggleReadLaterState or
 * removeArticleFromReadLater, which also log analytics list events. Load results arrive as a
 * Result and pass through two private extensions that set either the list or the error fields. The
 * login flag mixes the caller's value with a remote config flag.
 */
package com.pritefen.readlater.articles

import com.zenvafen.core.model.data.ReadLaterItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dynamicconfig.DynamicConfigUtils
import app.error.toErrorType
import app.extensions.isEnabledFlag
import app.readlater.ReadLaterRepository
import app.readlater.ReadLaterState
import app.snackbar.SnackbarEvent
import com.pritefen.readlater.ListEvent
import com.pritefen.readlater.ReadLaterAnalytics
import com.pritefen.readlater.ReadLaterContentType
import com.pritefen.snackbar.SnackbarDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReadLaterViewModel(
    private val readLaterRepository: ReadLaterRepository
) : ViewModel() {

    /**
     * Single source of truth; every update uses copy so the fields not named keep their earlier
     * values.
     */
    private val state = MutableStateFlow(ReadLaterState())

    fun getUiState(): StateFlow<ReadLaterState> {
        return state
    }

    fun checkReadLaterState(articleId: String) {
        // isAdded is cleared at once, before the async lookup, so a stale "added" state from an
        // earlier article does not show while it runs.
        state.update {
            it.copy(
                isAdded = false,
            )
        }
        viewModelScope.launch {
            val isReadLater = readLaterRepository.isArticleSavedToReadLater(articleId)
            state.update {
                it.copy(
                    isStored = isReadLater,
                    isAdded = false
                )
            }
        }
    }

    fun loadReadLaterArticles() {
        viewModelScope.launch {
            state.update {
                it.copy(
                    launched = true,
                    loading = true,
                )
            }
            val result = readLaterRepository.getReadLaterArticles()
            // A Result is always either success or failure, so exactly one branch runs.
            when {
                result.isSuccess -> {
                    result.setArticles()
                }

                result.isFailure ->
                    result.setError()
            }
        }
    }

    fun markArticleAsRead(articleId: String) {
        viewModelScope.launch {
            readLaterRepository.markArticleAsRead(articleId)
        }
    }

    fun updateLoginRequired(isLoginRequired: Boolean) {
        // With FEATURE_READ_LATER_WITH_LOGIN off, the user counts as logged in, so no login wall shows.
        state.update {
            // With the flag on, the value is just the argument: passing false gives false, passing
            // true gives true.
            it.copy(
                isUserLoggedIn = isLoginRequired || !isReadLaterEnabled()
            )
        }
    }

    /**
     * Runs synchronously on the caller's thread, not in a coroutine.
     */
    fun getReadLaterIds(): List<String> {
        return readLaterRepository.getSavedArticleIds()
    }

    fun removeArticleFromReadLater(articleId: String) {
        viewModelScope.launch {
            readLaterRepository.removeArticleFromReadLater(articleId)
            // Only this removal path shows a snackbar; removing through toggleReadLaterState does
            // not.
            SnackbarDispatcher.getOrCreate()
                .dispatchMessage(SnackbarEvent.PodcastBookmark.ReadLaterRemoved)
            ReadLaterAnalytics.trackListEvent(
                ListEvent.REMOVE,
                articleId,
                ReadLaterContentType.ARTICLE
            )
        }

    }

    fun toggleReadLaterState(articleId: String) {
        viewModelScope.launch {
            // The decision uses the repository's stored value, not isStored in the UI state, so
            // the toggle follows what is actually saved.
            val toSaveToReadLater = !readLaterRepository.isArticleSavedToReadLater(articleId)
            if (toSaveToReadLater) {
                readLaterRepository.saveArticleForReadLater(articleId)
                ReadLaterAnalytics.trackListEvent(
                    ListEvent.ADD,
                    articleId,
                    ReadLaterContentType.ARTICLE
                )

            } else {
                readLaterRepository.removeArticleFromReadLater(articleId)
                ReadLaterAnalytics.trackListEvent(
                    ListEvent.REMOVE,
                    articleId,
                    ReadLaterContentType.ARTICLE
                )
            }
            // Example: an unsaved article becomes saved, giving isStored and isAdded true; a saved
            // one is removed, giving both false. isChanged is set true either way.
            state.update {
                it.copy(
                    isStored = toSaveToReadLater,
                    isAdded = toSaveToReadLater,
                    isChanged = true
                )
            }
        }

    }

    /**
     * readLaterContent is left untouched, so a list from an earlier load stays visible beside the
     * error.
     */
    private fun Result<List<ReadLaterItem>>.setError() {
        val requestException = exceptionOrNull()
        state.update {
            it.copy(
                loading = false,
                isError = true,
                error = requestException?.toErrorType()
            )
        }
    }

    /**
     * Replaces the list and clears any earlier error and the loading flag.
     */
    private fun Result<List<ReadLaterItem>>.setArticles() {
        val articles = getOrNull()
        if (articles != null) {
            state.update {
                it.copy(
                    readLaterContent = articles,
                    loading = false,
                    isError = false,
                    error = null
                )
            }
        }
    }

    /**
     * "enabled" is the fallback value passed to the config lookup for this key.
     */
    private fun isReadLaterEnabled() =
        DynamicConfigUtils.getString(arrayOf("FEATURE_READ_LATER_WITH_LOGIN"), "enabled").isEnabledFlag()

}
