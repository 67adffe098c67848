/*
 * Exposes the read-later screen's podcast bookmark state as a StateFlow. Init starts two
 * collectors in viewModelScope. The auth token flow decides whether login is required and triggers
 * bookmark loading. The provider's bookmarksFlow copies each list state into the state. Removal is
 * delegated to the provider.
 */
package com.pritefen.readlater.podcast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthSessionStore
import app.podcast.bookmarks.PodcastsBookmarksState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import app.remoteconfig.RemoteConfigSource

class PodcastsBookmarksViewModel(
    private val remoteConfig: RemoteConfigSource
) : ViewModel() {

    private val _state: MutableStateFlow<PodcastsBookmarksState> =
        MutableStateFlow(
            PodcastsBookmarksState()
        )
    val state: StateFlow<PodcastsBookmarksState>
        get() = _state

    init {
        subscribeToLoginState()
        subscribeToPodcastState()
    }

    private fun subscribeToLoginState() {
        AuthSessionStore.getTokenFlow()
            .onEach { token ->
                val isLoggedIn = token != null
                // True only with no token and remoteConfig.hasValue returning true for the
                // listen-later flag with "disabled"; any token gives false.
                val isLoginRequired = !isLoggedIn && remoteConfig.hasValue("FEATURE_LISTEN_LATER_WITH_LOGIN", "disabled")
                _state.update { it.copy(isLoginRequired = isLoginRequired) }
                // Bookmarks load with a token or when no login is required. A logout does not clear
                // the bookmark state here.
                if (isLoggedIn || !isLoginRequired) {
                    MCDPGPodcastBookmarkProvider.instance.loadBookmarks()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeToPodcastState() {
        MCDPGPodcastBookmarkProvider.instance.bookmarksFlow.onEach { listState ->
            _state.update { it.copy(bookmarkState = listState) }
        }.launchIn(viewModelScope)
    }

    fun removePodcast(podcastId: String) {
        // Launched in viewModelScope, so the removal is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch { MCDPGPodcastBookmarkProvider.instance.remove(podcastId) }
    }
}
