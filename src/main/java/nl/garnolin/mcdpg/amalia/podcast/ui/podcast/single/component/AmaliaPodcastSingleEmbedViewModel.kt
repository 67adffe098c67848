/*
 * Runs the view state of one embedded podcast episode player. It creates a player manager for a
 * single audio source, receives that manager's progress, state and error callbacks, and merges
 * each one into an immutable view state exposed as a StateFlow. User actions such as play/pause,
 * seekbar drags and bookmark toggles launch coroutines on one shared scope, and each reaches the
 * player through the provider's getOrInitialize. Saved history progress is shown while the player
 * is idle or fetching, and live progress replaces it once the player is ready. dispose clears the
 * provider and then cancels the scope.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.compat.sourceresolver.SourceResolver
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.myChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isPremiumContent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.PodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

/**
 * Implements SeekbarListener so the seekbar reports drag start, drag movement and release straight
 * to this class; source is public so callers can read which episode this instance plays.
 */
class AmaliaPodcastSingleEmbedViewModel internal constructor(
    val source: AudioAmaliaMediaSource,
    trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type,
    private val playerManagerProviderFactory: PodcastPlayerManagerProvider.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val sdkSettings: AmaliaSdkSettings,
    private val audioUiSettings: AmaliaPodcastUiSettings,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val sourceResolver: SourceResolver,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : SeekbarListener {

    /**
     * Every coroutine below is launched in this scope, so cancelling it in dispose stops all of
     * them; launches that pass ioDispatcher change only the dispatcher, not the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Only the live label is set up front; the premium indicator is added in init and every other
     * field is filled by player callbacks.
     */
    private val mutableViewState = MutableStateFlow(
        AmaliaPodcastSingleEmbedViewState(
            liveIndicatorText = stringProvider.getString(StringKey.Media.Playback.Live)
        )
    )
    val viewState: StateFlow<AmaliaPodcastSingleEmbedViewState> = mutableViewState.asStateFlow()
    /**
     * Set by onSeekingStart and cleared by onSeekingStop; both writes happen in main-dispatcher
     * coroutines, and onProgressChanged reads it.
     */
    private var isTrackingSeekbar: Boolean = false

    /**
     * This same instance is handed to the factory and later removed in resetPlayerManager, so it
     * must stay a single stable object.
     */
    private val stateListener: DefaultStateListener = object : DefaultStateListener {
        override fun onProgressChanged(progress: Progress) {
            // Player progress is ignored while the user drags the seekbar
            if (!isTrackingSeekbar) {
                handleProgress(progress, false)
            }
        }

        // Order matters: the persisted-progress load is launched first, metadata, bookmark,
        // playing and loader fields follow, and Ready or Completed progress is applied last. For
        // example, a Completed state clears isPlaying, hides the thumb, hides the loader and sets
        // isFinished to true.
        override fun onStateChanged(state: ContentState) {
            if (state is ContentState.Idle || state is ContentState.Fetching) {
                // This only launches a coroutine, so the stored values reach the view state after
                // this callback has returned.
                loadPersistedProgressState()
            }
            handleMetaData(state)
            handleBookmarkState(state)
            handlePlayingState(state)
            handleLoaderState(state)
            if (state is ContentState.Ready) {
                handleProgress(state.progress, false)
            }
            if (state is ContentState.Completed) {
                handleProgress(state.progress, true)
            }
        }

        // Errors only fill a blank title or subtitle; the seekbar and playing fields are handled
        // by the separate Error state in onStateChanged.
        override fun onError(amaliaException: AmaliaException) {
            setError(amaliaException.toHumanReadable())
        }
    }

    /**
     * Property initializers run in declaration order, so stateListener must stay declared above
     * this line; otherwise the factory would receive null.
     */
    private val playerManagerProvider: PodcastPlayerManagerProvider = playerManagerProviderFactory.create(
            mediaSource = source,
            trackingType = trackingType,
            stateListener = stateListener
        )

    init {
        // Player creation starts right away, so the listener begins receiving states without
        // waiting for a user action.
        scope.launch(mainDispatcher) {
            playerManagerProvider.getOrInitialize()
        }

        mutableViewState.update {
            it.copy(
                premiumIndicator = audioUiSettings.premiumLabelInlineImage
            )
        }
    }

    /**
     * Reads the saved position, completion flag and duration, all keyed by the source's
     * uniqueIdentifier, then reports zero buffering and not live. For example, a saved position of
     * 30000 with a stored duration of 0 and a resolved episode of 120000 ms gives a seekbar max of
     * 120000 and progress of 30000.
     */
    private fun loadPersistedProgressState() {
        val uniqueIdentifier = source.uniqueIdentifier
        scope.launch(mainDispatcher) {
            val position = playerHistoryRepository.getSavedProgress(uniqueIdentifier)
            val isCompleted = playerHistoryRepository.isCompleted(uniqueIdentifier)

            var duration = playerHistoryRepository.getDuration(uniqueIdentifier)
            // No stored duration: fall back to the duration of the resolved episode
            if (duration == 0L) {
                // If resolution yields no value or no episode, duration stays 0.
                duration = sourceResolver.resolveSuspend(source).valueOrNull()?.myChannelsPodcastEpisode?.durationMs ?: 0L
            }

            emitProgressState(
                position = position,
                duration = duration,
                bufferedProgress = 0f,
                isCompleted = isCompleted,
                isLive = false
            )
        }
    }

    /**
     * Returns null when the player's source carries no episode data; both bookmark actions then
     * return without doing anything.
     */
    private suspend fun getEpisodeFromPlayerManager(): MyChannelsPodcastEpisodeData? {
        val playerManager = playerManagerProvider.getOrInitialize()
        return playerManager.src.myChannelsPodcastEpisode
    }

    /**
     * The feature flag and episode are read on the calling thread, and only the isSaved lookup
     * runs on ioDispatcher. A null answer from isSaved counts as not saved.
     */
    private fun handleBookmarkState(state: ContentState) {
        val isBookmarkFeatureEnabled = audioUiSettings.features.contains(AmaliaPodcastUiFeature.Bookmark)
        val episodeData = state.mediaSource.myChannelsPodcastEpisode

        scope.launch(ioDispatcher) {
            if (episodeData == null || !isBookmarkFeatureEnabled) {
                hideBookmarkStatus()
                return@launch
            }

            val episodeId = episodeData.id
            val isSaved = podcastBookmarkProvider.isSaved(episodeId) ?: false
            showBookmarkStatus(isSaved)
        }
    }

    /**
     * Buffering and Fetching show the spinner; every other state listed hides it.
     */
    private fun handleLoaderState(state: ContentState) {
        when (state) {
            is ContentState.Idle,
            is ContentState.Ready,
            is ContentState.Completed,
            is ContentState.Error -> hideLoadingProgress()

            is ContentState.Buffering,
            is ContentState.Fetching -> showLoadingProgress()
        }
    }

    /**
     * The local source shadows the constructor property and comes from the state; non-audio
     * sources return early. Title, subtitle and thumbnail are written only while title is still
     * null, so once setError has filled the title, metadata never replaces it. The premium flag
     * can only move from false to true.
     */
    private fun handleMetaData(state: ContentState) {
        val source = state.mediaSource as? AudioAmaliaMediaSource ?: return
        mutableViewState.update { currentState ->
            if (currentState.title == null && source.isMetaDataAvailable) {
                val publicationDate = source.myChannelsPodcastEpisode?.publicationTimeStampMs
                    ?.toDisplayDateString(sdkSettings.formatLocale)
                currentState.copy(
                    title = source.title,
                    subtitle = publicationDate,
                    thumbnailUrl = source.imageUrl
                )
            } else {
                currentState
            }
        }

        mutableViewState.update { currentState ->
            if (!currentState.isPremiumContent && source.isPremiumContent) {
                currentState.copy(
                    isPremiumContent = true
                )
            } else {
                currentState
            }
        }
    }

    /**
     * Inactive states hide the thumb, disable seeking, clear isPlaying and reset isLive from the
     * constructor source. Buffering and Ready enable the seekbar and take isPlaying from the
     * state.
     */
    private fun handlePlayingState(state: ContentState) {
        when (state) {
            is ContentState.Idle,
            is ContentState.Fetching,
            is ContentState.Error,
            is ContentState.Completed -> {
                mutableViewState.update {
                    it.copy(
                        seekbar = it.seekbar.copy(
                            isThumbVisible = false,
                            isSeekEnabled = false
                        ),
                        isLive = source.isLive,
                        isPlaying = false
                    )
                }
            }

            is ContentState.Buffering,
            is ContentState.Ready -> {
                mutableViewState.update {
                    it.copy(
                        seekbar = it.seekbar.copy(
                            isThumbVisible = true,
                            isSeekEnabled = true
                        ),
                        isPlaying = state.isPlaying
                    )
                }
            }
        }
    }

    /**
     * isLive is true if either the progress or the constructor source reports live.
     */
    private fun handleProgress(
        progress: Progress,
        isCompleted: Boolean
    ) {
        emitProgressState(
            position = progress.position,
            duration = progress.duration,
            bufferedProgress = progress.bufferedProgress,
            isCompleted = isCompleted,
            isLive = progress.isLive || source.isLive
        )
    }

    /**
     * bufferedProgress is treated as a fraction of duration. For example, a duration of 200000 ms
     * with 0.25 buffered gives a secondaryProgress of 50000, while max and progress take the raw
     * millisecond values.
     */
    private fun emitProgressState(
        position: Long,
        duration: Long,
        bufferedProgress: Float,
        isCompleted: Boolean,
        isLive: Boolean
    ) {
        mutableViewState.update {
            it.copy(
                timePositionMillis = position,
                durationMillis = duration,
                seekbar = it.seekbar.copy(
                    max = duration.toFloat(),
                    progress = position.toFloat(),
                    secondaryProgress = bufferedProgress * duration.toFloat()
                ),
                isLive = isLive,
                isFinished = isCompleted
            )
        }
    }

    /**
     * Only an Error state whose cause is AmaliaAudioNetworkException counts; any other error
     * leaves the manager in place.
     */
    private suspend fun hasEncounteredNetworkError(): Boolean {
        val playerManager = playerManagerProvider.getOrInitialize()
        val contentState = playerManager.contentState
        return contentState is ContentState.Error
                && contentState.error is AmaliaAudioNetworkException
    }

    private fun hideBookmarkStatus() {
        mutableViewState.update {
            it.copy(
                bookmarkState = null
            )
        }
    }

    private fun hideLoadingAuthGate() {
        mutableViewState.update {
            it.copy(
                isLoadingAuthGate = false
            )
        }
    }

    private fun hideLoadingProgress() {
        mutableViewState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    private suspend fun notifyControlClicked(control: Control) {
        playerManagerProvider.getOrInitialize().onControlClicked(control)
    }

    /**
     * The listener is removed before release so the released manager no longer drives this view
     * state. getOrInitialize is then called again to supply the manager used by the play that
     * follows.
     */
    private suspend fun resetPlayerManager() {
        val playerManager = playerManagerProvider.getOrInitialize()
        playerManager.removeStateListener(stateListener)
        playerManager.release()
        playerManagerProvider.getOrInitialize()
    }

    /**
     * For example, a title of "Episode A" is kept, while a blank subtitle becomes the error code
     * as text.
     */
    private fun setError(message: HumanReadableErrorMessage) {
        // Only fills title and subtitle when they are still blank
        mutableViewState.update {
            it.copy(
                title = it.title.orEmpty().ifBlank { message.message },
                subtitle = it.subtitle.orEmpty().ifBlank { message.errorCode.toString() }
            )
        }
    }

    /**
     * Image and text come from the UI provider for the given flag. This is called from the
     * ioDispatcher path in handleBookmarkState and from main-dispatcher coroutines in the add and
     * remove actions.
     */
    private fun showBookmarkStatus(isBookmarked: Boolean) {
        val bookmarkState = AmaliaPodcastSingleEmbedViewState.BookmarkState(
            isBookmarked = isBookmarked,
            image = podcastBookmarkUiProvider.getImage(isBookmarked),
            text = podcastBookmarkUiProvider.getText(isBookmarked)
        )

        mutableViewState.update {
            it.copy(
                bookmarkState = bookmarkState
            )
        }
    }

    private fun showLoadingAuthGate() {
        mutableViewState.update {
            it.copy(
                isLoadingAuthGate = true
            )
        }
    }

    private fun showLoadingProgress() {
        mutableViewState.update {
            it.copy(
                isLoading = true
            )
        }
    }

    /**
     * Moves only the displayed position and thumb while dragging; the player itself seeks only
     * when the drag is released.
     */
    override fun onSeeking(position: Long) {
        mutableViewState.update {
            it.copy(
                timePositionMillis = position,
                seekbar = it.seekbar.copy(
                    progress = position.toFloat()
                )
            )
        }
    }

    /**
     * Does nothing while bookmarkState is null, which happens when the feature is off or the
     * source has no episode.
     */
    internal fun togglePodcastBookmark() {
        val state = viewState.value.bookmarkState ?: return
        if (state.isBookmarked) {
            removePodcastBookmark()
        } else {
            addPodcastBookmark()
        }
    }

    /**
     * The icon changes only when the provider reports success, so a failed add leaves the shown
     * state as it was.
     */
    internal fun addPodcastBookmark() {
        scope.launch(mainDispatcher) {
            val episodeData = getEpisodeFromPlayerManager() ?: return@launch

            val bookmarkAdded = podcastBookmarkProvider.addEpisode(
                data = episodeData,
                origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed
            )

            if (bookmarkAdded) {
                showBookmarkStatus(isBookmarked = true)
            }
        }
    }

    fun dispose() {
        // onCleared runs before the cancel inside the same coroutine. A second call launches into
        // a cancelled scope and its block never runs.
        scope.launch(mainDispatcher) {
            playerManagerProvider.onCleared()
            scope.cancel("ViewModel disposed")
        }
    }

    fun onPlayPausePressed() {
        scope.launch(mainDispatcher) {
            // Whether to pause or play is decided from the cached view state, not by asking the
            // player.
            val isPlaying = viewState.value.isPlaying
            if (isPlaying) {
                playerManagerProvider.getOrInitialize().pause()
                notifyControlClicked(Control.Pause)
            } else {
                // A player stuck in a network error is recreated before playing again
                if (hasEncounteredNetworkError()) {
                    resetPlayerManager()
                }
                // The auth-gate spinner stays visible until playAudioContent calls onFinished.
                showLoadingAuthGate()
                audioAuthGateStarter.playAudioContent(
                    playerManager = playerManagerProvider.getOrInitialize(),
                    onFinished = {
                        hideLoadingAuthGate()
                    }
                )
                notifyControlClicked(Control.Play)
            }
        }
    }

    override fun onSeekingStart() {
        scope.launch(mainDispatcher) {
            // Makes onProgressChanged ignore player progress until release, so the dragged thumb
            // is not pulled back.
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    /**
     * Releasing always seeks and then calls play, so playback resumes even if it was paused before
     * the drag. The flag is cleared only after both calls, and then SeekRelease is reported.
     */
    override fun onSeekingStop(progress: Long) {
        scope.launch(mainDispatcher) {
            val playerManager = playerManagerProvider.getOrInitialize()
            playerManager.seek(progress)
            playerManager.play()
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Mirrors addPodcastBookmark: the episode id comes from the player's source, and the icon
     * flips only when the provider confirms the removal.
     */
    internal fun removePodcastBookmark() {
        scope.launch(mainDispatcher) {
            val episodeData = getEpisodeFromPlayerManager() ?: return@launch

            val bookmarkRemoved = podcastBookmarkProvider.remove(
                id = episodeData.id,
                origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed
            )

            if (bookmarkRemoved) {
                showBookmarkStatus(isBookmarked = false)
            }
        }
    }
}
