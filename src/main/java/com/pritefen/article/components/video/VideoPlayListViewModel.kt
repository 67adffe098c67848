/*
 * Loads a video playlist into a StateFlow-backed state and reports teaser clicks to analytics.
 * loadVideoPlayList starts a request only while no videos are stored. It retries IOException
 * failures up to twice, prints any other error, and writes each emitted list into state.
 */
package com.pritefen.article.components.video

import analytics.AnalyticsService2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import app.videoplaylist.VideoPlayListState
import app.videoplaylist.VideoPlaylistUseCase
import java.io.IOException

class VideoPlayListViewModel(private val videoPlayListUseCase: VideoPlaylistUseCase) : ViewModel() {

    private val _state = MutableStateFlow(VideoPlayListState())
    val state: StateFlow<VideoPlayListState>
        get() = _state

    fun loadVideoPlayList(videoProductionId: String) {
        // The guard only tests for an empty list. A call made while a request is still running, or
        // after an empty or failed load, therefore starts another request.
        if (_state.value.videoPlayListVideos.isEmpty()) {
            videoPlayListUseCase.getVideoPlaylist(videoProductionId)
                .retry(2) { cause: Throwable ->
                    cause is IOException
                }.catch { t ->
                    t.printStackTrace()
                }
                .onEach { newList ->
                    _state.update { state ->
                        state.copy(videoPlayListVideos = newList)
                    }
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Sends a fixed "teaserClick" event with type "player" and element "text,image". A null title
     * is passed through unchanged.
     */
    fun trackTeaserClick(title: String?, position: Int) {
        AnalyticsService2.trackEvent(
            "teaserClick",
            hashMapOf(
                "title" to title,
                "type" to "player",
                "position" to position,
                "element" to "text,image",
            )
        )
    }
}
