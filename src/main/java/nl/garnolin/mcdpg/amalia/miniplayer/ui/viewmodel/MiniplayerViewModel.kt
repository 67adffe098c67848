/*
 * Holds the miniplayer's display state as Compose-observable properties, fed by two repository
 * flows that are collected on the injected dispatcher from construction until the view model is
 * cleared. Each content-state emission rebuilds the view state, and each progress emission
 * replaces the progress value. UI click handlers either send playback commands to the repository
 * or report the interaction to the tracker.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking.PodcastMiniplayerInteractionTracker
import nl.garnolin.mcdpg.amalia.miniplayer.ui.util.isActive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.poster
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress

internal class MiniplayerViewModel(
    private val repository: MiniplayerStateRepository,
    private val interactionTracker: PodcastMiniplayerInteractionTracker,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts from defaults with isLoading true, so the UI shows loading until the first content
     * state arrives.
     */
    var viewState by mutableStateOf(MiniplayerViewState())

    var progress by mutableStateOf(Progress(Progress.Type.Content))

    init {
        // The flows are collected in separate coroutines because collect suspends until its flow
        // ends, so a second collect placed after the first in the same coroutine might never
        // start.
        viewModelScope.launch(mainDispatcher) {
            repository.contentState.collect { onContentStateChanged(it) }
        }
        viewModelScope.launch(mainDispatcher) {
            repository.contentProgress.collect { onProgressChanged(it) }
        }
    }

    // Buffering and fetching count as loading; every other state does not
    private val ContentState.isLoading: Boolean
        get() = when (this) {
            is ContentState.Buffering, is ContentState.Fetching -> true
            is ContentState.Completed, is ContentState.Error, is ContentState.Idle, is ContentState.Ready -> false
        }

    // Only a ready state can be playing
    private val ContentState.isPlaying: Boolean
        get() = when (this) {
            is ContentState.Ready -> isPlaying
            is ContentState.Buffering, is ContentState.Completed, is ContentState.Error,
            is ContentState.Fetching, is ContentState.Idle -> false
        }

    private fun onContentStateChanged(contentState: ContentState) {
        // All seven fields are overwritten, so copy carries nothing over from the previous state.
        // A missing poster or subtitle becomes an empty string, matching the defaults.
        viewState = viewState.copy(
            image = contentState.mediaSource.poster ?: "",
            title = contentState.mediaSource.title,
            subtitle = contentState.mediaSource.subtitle ?: "",
            isActive = contentState.isActive(),
            isPlaying = contentState.isPlaying,
            isLoading = contentState.isLoading,
            contentId = contentState.mediaSource.contentId,
        )
    }

    fun onContainerClicked() {
        interactionTracker.onOpenFullscreenPlayer()
    }

    fun onPlayPauseClicked() {
        repository.togglePlayPause()
    }

    /**
     * Stops playback through the repository first, then reports the close to the tracker.
     */
    fun onCloseClicked() {
        repository.stop()
        interactionTracker.onCloseClicked()
    }

    private fun onProgressChanged(progress: Progress) {
        this.progress = progress
    }

    /**
     * Asks the repository on every call instead of reading a value cached in viewState.
     */
    fun getMediaSource(): AmaliaMediaSource? = repository.getMediaSource()
}
