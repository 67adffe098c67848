/*
 * Backs a podcast playlist embed by loading a playlist from the repository, exposing it as a
 * view-state flow, and driving one player for whichever episode is selected. Playlist loading runs
 * on the IO dispatcher and replaces the whole state with Ready or Error. Selecting an episode
 * builds a fresh player manager provider whose state listener turns player ContentState and
 * Progress events into partial Ready updates (playing flag, loader, seekbar, active item). Play,
 * pause, retry and seekbar callbacks all route through playerManagerProvider. setupPlaylist must
 * run first, because playlist retries and episode selection reload through selectedPlaylistSlug.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.SeekbarViewState
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.PodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class AmaliaPodcastPlaylistEmbedViewModel constructor(
    private val playerManagerProviderFactory: PodcastPlayerManagerProvider.Factory,
    private val repository: AmaliaPodcastPlaylistRepository,
    private val itemMapper: AmaliaPodcastPlaylistItemViewModelMapper,
    private val stringProvider: StringProvider,
    private val audioUiInteractionTracker: AudioUiInteractionTracker,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val podcastMediaSourceFactory: MyChannelsPodcastMediaSource.Factory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel(), SeekbarListener {

    /**
     * Loading is the starting state; Ready holds everything the embed draws; Error replaces Ready
     * entirely, so Ready-only updates are dropped until a reload succeeds.
     */
    sealed interface ViewState {
        object Loading : ViewState

        /**
         * Only the fields from the playlist are set when built; the player-driven fields keep
         * their defaults until the state listener or seekbar callbacks copy new values in.
         */
        data class Ready(
            val title: String,
            val subtitle: String,
            val description: String,
            val episodes: List<AmaliaPodcastPlaylistItemViewModel>,
            val thumbnailUrl: String? = null,
            val isPlayerPlaying: Boolean = false,
            val isPlayerLoading: Boolean = false,
            val isAuthGateLoading: Boolean = false,
            val timePosition: String? = null,
            val durationText: String? = null,
            val seekbar: SeekbarViewState = SeekbarViewState(),
            val isDescriptionShown: Boolean = false,
            val isOverflowAccessible: Boolean = true,
        ) : ViewState

        /**
         * subtitle carries an error code as text, and type decides what retry does: reload the
         * playlist or restart the player.
         */
        data class Error(val subtitle: String, val type: Type) : ViewState {
            enum class Type { Player, Playlist }
        }
    }

    /**
     * Single source of truth for the UI; viewState is its read-only view.
     */
    private val mutableViewState = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * Set while the user drags the seekbar so player progress events don't move the thumb under
     * their finger.
     */
    internal var isTrackingSeekbar: Boolean = false
    /**
     * Null until the first episode is selected; replaced on each new selection, after the old one
     * is cleared.
     */
    internal var playerManagerProvider: PodcastPlayerManagerProvider? = null

    val viewState = mutableViewState.asStateFlow()
    /**
     * These texts are resolved once when the ViewModel is built.
     */
    val loadingText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading)
    val errorText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Error)
    val descriptionText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Description)

    /**
     * Remembered so playlist retries and episode selection can reload the same show and playlist.
     */
    private var selectedPlaylistSlug: SelectedSlug? = null
    /**
     * Held so a rapid second selection cancels the first before it creates its own provider.
     */
    private var selectEpisodeJob: Job? = null

    internal data class SelectedSlug(val show: String, val playlist: String)

    /**
     * Maps a player position into seekbar and time texts; the buffered part is a fraction of the
     * duration, so duration 200000 and bufferedProgress 0.25 give secondaryProgress 50000. Ignored
     * unless the state is Ready.
     */
    private fun emitProgressState(position: Long, duration: Long, bufferedProgress: Float) {
        runOnState<ViewState.Ready> { value ->
            mutableViewState.update {
                value.copy(
                    seekbar = value.seekbar.copy(
                        progress = position.toFloat(),
                        max = duration.toFloat(),
                        secondaryProgress = duration * bufferedProgress,
                    ),
                    timePosition = position.toHHmSS(),
                    durationText = duration.toHHmSS(),
                )
            }
        }
    }

    // Runs the block only when the current state is of type T.
    private inline fun <reified T : ViewState> runOnState(l: (T) -> Unit) {
        // The block gets the state read here; callers copy that snapshot inside update rather than
        // the value update passes in.
        return when (val value = mutableViewState.value) {
            is T -> l.invoke(value)
            else -> Unit
        }
    }

    /**
     * Does nothing when no episode has been selected yet, since the provider is null.
     */
    internal suspend fun notifyControlClicked(control: Control) {
        playerManagerProvider?.getOrInitialize()?.onControlClicked(control)
    }

    /**
     * Starts the episode with the newest lastModified; an empty episode list or a state that isn't
     * Ready does nothing.
     */
    internal fun onFirstTimePlay() {
        val readyState = viewState.value as? ViewState.Ready ?: return
        val lastItem = readyState.episodes.maxByOrNull { it.data.lastModified }
        lastItem?.let { selectAndPlayPodcastEpisode(it.data.mcId) }
    }

    /**
     * The choice between pause and play comes from the isPlayerPlaying flag in the current Ready
     * state, which the state listener keeps in step with the player.
     */
    private fun onPlayPause(provider: PodcastPlayerManagerProvider) {
        val value = mutableViewState.value
        if (value is ViewState.Ready) {
            viewModelScope.launch(mainDispatcher) {
                if (value.isPlayerPlaying) {
                    provider.getOrInitialize().pause()
                    notifyControlClicked(Control.Pause)
                } else {
                    // Play passes through the auth gate, so playback may wait on or be blocked by
                    // it.
                    playWithAuthGate(provider.getOrInitialize())
                    notifyControlClicked(Control.Play)
                }
            }
        }
    }

    /**
     * Marks the auth gate as loading, and the callback clears the flag once the gate finishes.
     */
    internal suspend fun playWithAuthGate(player: PlayerManager) {
        setLoadingAuthGate(true)
        audioAuthGateStarter.playAudioContent(player) {
            setLoadingAuthGate(false)
        }
    }

    /**
     * Only updates a Ready state; while loading or in error, the flag is dropped.
     */
    private fun setPlayerLoading(loading: Boolean) {
        runOnState<ViewState.Ready> { value ->
            mutableViewState.update { value.copy(isPlayerLoading = loading) }
        }
    }

    private fun setLoadingAuthGate(loadingAuthGate: Boolean) {
        runOnState<ViewState.Ready> { value ->
            mutableViewState.update { value.copy(isAuthGateLoading = loadingAuthGate) }
        }
    }

    /**
     * Playlist errors reload the remembered slugs. Player errors take the current episode id when
     * the source is a MyChannelsPodcastMediaSource, release the player, then replay that episode,
     * or the newest one if no id was found.
     */
    private fun onErrorRetryPressed(error: ViewState.Error) {
        viewModelScope.launch(mainDispatcher) {
            when (error.type) {
                ViewState.Error.Type.Playlist -> selectedPlaylistSlug?.let { loadPlaylist(it) }
                ViewState.Error.Type.Player -> {
                    // With no provider there is no player to restart, so the retry is ignored.
                    val playerManager = playerManagerProvider?.getOrInitialize() ?: return@launch
                    val mcId =
                        (playerManager.src as? MyChannelsPodcastMediaSource)?.id
                    playerManager.release()
                    mcId?.let { selectAndPlayPodcastEpisode(it) } ?: onFirstTimePlay()
                }
            }
        }
    }

    /**
     * Before any episode has been selected, pressing play starts the newest episode instead.
     */
    private fun onReadyPlayPausePressed() {
        playerManagerProvider?.run {
            onPlayPause(this)
        } ?: onFirstTimePlay()
    }

    /**
     * One button serves play, pause and retry; it does nothing while the playlist is still
     * loading.
     */
    fun onPlayPauseRetryPressed() {
        when (val value = mutableViewState.value) {
            is ViewState.Loading -> Unit
            is ViewState.Ready -> onReadyPlayPausePressed()
            is ViewState.Error -> onErrorRetryPressed(value)
        }
    }

    /**
     * The slug is stored after the load is launched; the load itself uses the local copy, so it
     * does not depend on that order.
     */
    fun setupPlaylist(showSlug: String, playlistSlug: String) {
        val selectedSlug = SelectedSlug(showSlug, playlistSlug)
        loadPlaylist(selectedSlug)
        selectedPlaylistSlug = selectedSlug
    }

    /**
     * Shows Loading first, so a retry from Error replaces the error screen while the request runs.
     */
    internal fun loadPlaylist(selectedSlug: SelectedSlug) {
        viewModelScope.launch(mainDispatcher) {
            mutableViewState.value = ViewState.Loading
            updatePlaylistViewState(selectedSlug)
        }
    }

    /**
     * Fetches on ioDispatcher, then writes the result back after returning from withContext; a
     * fresh Ready resets every player-driven field to its default.
     */
    private suspend fun updatePlaylistViewState(selectedSlug: SelectedSlug) {
        val result = withContext(ioDispatcher) {
            repository
                .getPlaylist(
                    selectedSlug.show,
                    selectedSlug.playlist,
                )
        }
        mutableViewState.value = result.toViewState()
    }

    /**
     * Failure becomes a Playlist-type error with a fixed code. Success builds a subtitle from the
     * clip count plus the lowercased Episodes string, so 12 clips gives "12 " followed by that
     * text. Each item's tap calls selectAndPlayPodcastEpisode.
     */
    private fun AmaliaResult<PodcastPlaylist>.toViewState(): ViewState {
        return when (this) {
            is AmaliaResult.Failure -> ViewState.Error(
                subtitle = "-11000",
                type = ViewState.Error.Type.Playlist,
            )

            is AmaliaResult.Success -> {
                val episodesText = stringProvider.getString(StringKey.Media.Audio.Embed.Podcast.Episodes)
                    .lowercase()
                ViewState.Ready(
                    title = value.title,
                    subtitle = "${value.numberOfClips} $episodesText",
                    description = value.description,
                    episodes = itemMapper.mapToViewModels(
                        value.episodes,
                        ::selectAndPlayPodcastEpisode,
                    ),
                    thumbnailUrl = value.image.buildUrl(),
                )
            }
        }
    }

    /**
     * Opening the description also blocks the overflow until onCloseClicked turns it back on; the
     * tracker fires only when the state is Ready.
     */
    fun onDescriptionClicked() {
        runOnState<ViewState.Ready> { value ->
            mutableViewState.update { value.copy(isDescriptionShown = true, isOverflowAccessible = false) }
            audioUiInteractionTracker.onPodcastPlaylistDescriptionClicked()
        }
    }

    fun onCloseClicked() {
        runOnState<ViewState.Ready> { value ->
            mutableViewState.update { value.copy(isDescriptionShown = false, isOverflowAccessible = true) }
        }
    }

    /**
     * Only moves the thumb and time text while dragging; the player is not sought until
     * onSeekingStop.
     */
    override fun onSeeking(progress: Long) {
        runOnState<ViewState.Ready> { value ->
            mutableViewState.update {
                value.copy(
                    seekbar = value.seekbar.copy(progress = progress.toFloat()),
                    timePosition = progress.toHHmSS(),
                )
            }
        }
    }

    /**
     * Seeks, then resumes through the auth gate, so releasing the thumb starts playback even if it
     * was paused. With no provider nothing happens.
     */
    override fun onSeekingStop(progress: Long) {
        val provider = playerManagerProvider ?: return
        viewModelScope.launch(mainDispatcher) {
            val player = provider.getOrInitialize()
            player.seek(progress)
            playWithAuthGate(player)
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Sets the tracking flag on the main dispatcher, the same dispatcher that clears it in
     * onSeekingStop.
     */
    override fun onSeekingStart() {
        viewModelScope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    /**
     * Returns the same source it was given, changed in place: fullscreen enabled, no autoplay,
     * muted autoplay option.
     */
    private fun applyDefaultSettings(mediaSource: AudioAmaliaMediaSource) =
        mediaSource.apply {
            controlOptions = controlOptions.copy(fullscreenEnabled = true)
            playbackOptions = playbackOptions.copy(autoPlay = false, autoMute = true)
        }

    /**
     * Each listener holds the mcId of the episode it was made for, so the active item in the list
     * follows that episode.
     */
    private fun createStateListener(mcId: String) =
        object : DefaultStateListener {
            // The order matters: the playing state and loader are set before progress, and an
            // Error state goes through onError, which replaces Ready with an Error state.
            override fun onStateChanged(state: ContentState) {
                handlePlayingState(state, mcId)
                handleLoaderState(state)
                when {
                    state is ContentState.Ready || state is ContentState.Completed ->
                        handleProgress(state.progress)

                    state is ContentState.Error -> onError(state.error)
                    state is ContentState.Buffering || state is ContentState.Fetching -> Unit
                    state is ContentState.Idle -> Unit
                }
            }

            override fun onProgressChanged(progress: Progress) {
                // Player progress is skipped while the user drags, so onSeeking keeps control of
                // the thumb.
                if (!isTrackingSeekbar) handleProgress(progress)
            }

            override fun onError(amaliaException: AmaliaException) {
                // Replaces any state with a Player-type error, so the play button becomes retry
                // and the episode list is hidden until a retry succeeds.
                mutableViewState.value = ViewState.Error(
                    subtitle = amaliaException.errorCode.toString(),
                    type = ViewState.Error.Type.Player,
                )
            }
        }

    private fun handleLoaderState(state: ContentState) {
        // Exhaustive over ContentState, so adding a new state forces a decision here. Only
        // Buffering and Fetching show the loader.
        val isPlayerLoading = when (state) {
            is ContentState.Buffering,
            is ContentState.Fetching,
            -> true

            is ContentState.Completed,
            is ContentState.Error,
            is ContentState.Idle,
            is ContentState.Ready,
            -> false
        }
        setPlayerLoading(isPlayerLoading)
    }

    /**
     * Buffering and Ready mark the episode as active and enable the seekbar. Every other state
     * clears the active item, stops the playing flag and hides the thumb.
     */
    private fun handlePlayingState(state: ContentState, mcId: String) {
        runOnState<ViewState.Ready> { value ->
            when (state) {
                is ContentState.Buffering, is ContentState.Ready -> {
                    mutableViewState.update {
                        value.copy(
                            episodes = value.episodes.markActiveItem(
                                activeMcId = mcId,
                                isPlaying = state.isPlaying,
                                isBuffering = state is ContentState.Buffering,
                            ),
                            isPlayerPlaying = state.isPlaying,
                            seekbar = value.seekbar.copy(isSeekEnabled = true, isThumbVisible = true),
                        )
                    }
                }

                is ContentState.Idle, is ContentState.Completed,
                is ContentState.Fetching, is ContentState.Error,
                -> {
                    mutableViewState.update {
                        value.copy(
                            episodes = value.episodes.markActiveItem(activeMcId = null),
                            isPlayerPlaying = false,
                            seekbar = value.seekbar.copy(isSeekEnabled = false, isThumbVisible = false),
                        )
                    }
                }
            }
        }
    }

    private fun handleProgress(progress: Progress) =
        emitProgressState(progress.position, progress.duration, progress.bufferedProgress)

    /**
     * Only the item whose mcId matches gets an active state, and buffering wins over playing. For
     * example, isBuffering true with isPlaying true gives Loading. A null activeMcId sets every
     * item to Stopped.
     */
    private fun List<AmaliaPodcastPlaylistItemViewModel>.markActiveItem(
        activeMcId: String?,
        isPlaying: Boolean = false,
        isBuffering: Boolean = false,
    ): List<AmaliaPodcastPlaylistItemViewModel> =
        map { item ->
            item.copy(
                data = item.data.copy(
                    state = when (item.data.mcId) {
                        activeMcId -> when {
                            isBuffering -> AmaliaPodcastPlaylistItemViewModel.Data.State.Loading
                            isPlaying -> AmaliaPodcastPlaylistItemViewModel.Data.State.Playing
                            else -> AmaliaPodcastPlaylistItemViewModel.Data.State.Paused
                        }

                        else -> AmaliaPodcastPlaylistItemViewModel.Data.State.Stopped
                    },
                ),
            )
        }

    /**
     * Cancels any earlier selection, clears the old provider, builds a new one for this episode,
     * reloads the playlist state, and then plays through the auth gate.
     */
    internal fun selectAndPlayPodcastEpisode(mcId: String) {
        selectEpisodeJob?.cancel()
        selectEpisodeJob = viewModelScope.launch(mainDispatcher) {
            playerManagerProvider?.onCleared()
            val provider = playerManagerProviderFactory.create(
                mediaSource = applyDefaultSettings(podcastMediaSourceFactory.create(mcId)),
                trackingType = AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedPlaylist,
                stateListener = createStateListener(mcId),
            )
            playerManagerProvider = provider
            // This reload replaces the Ready state, so the description and player flags return to
            // their defaults before playback starts.
            selectedPlaylistSlug?.let { updatePlaylistViewState(it) }
            playWithAuthGate(provider.getOrInitialize())
        }
    }

    override fun onCleared() {
        // Uses its own scope because viewModelScope is cancelled when the ViewModel is cleared,
        // and the provider cleanup still has to run.
        CoroutineScope(mainDispatcher).launch {
            playerManagerProvider?.onCleared()
        }
        super.onCleared()
    }
}
