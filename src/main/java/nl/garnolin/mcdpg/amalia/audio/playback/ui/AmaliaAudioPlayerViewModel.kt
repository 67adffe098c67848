/*
 * Keeps an audio player screen's single ViewState in step with whichever player is active, and
 * turns the screen's button and seekbar events into player commands. It follows the PlayerManager
 * emitted by the session repository and moves one state listener onto it. That listener sends
 * state, progress, control and error callbacks to private handlers, and each handler copies only
 * its own slice of the state. User actions run player calls on the main dispatcher and then report
 * the matching Control back to the manager. A seeking flag, shared by the seekbar callbacks and
 * the listener, stops player progress from overwriting the position while the user drags.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.SeekbarViewState
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.compat.activeplayer.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.skipBackwards
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.skipForwards
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.myChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.podcastDescription
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * The view model ensures that the audio user interface is kept in sync with the audio playback.
 */
public class AmaliaAudioPlayerViewModel internal constructor(
    stringProvider: StringProvider,
    private val shareInfoStateMapper: ShareInfoStateMapper,
    private val mainDispatcher: CoroutineDispatcher,
    private val interactionTracker: AudioUiInteractionTracker,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mediaSessionRepository: AmaliaPlayerManagerSessionRepository,
    private val sdkSettings: AmaliaSdkSettings,
) : ViewModel(), SeekbarListener {

    /**
     * Immutable snapshot of everything the screen shows; every change goes through copy in
     * mutableViewState.update, so any field a handler leaves out keeps its previous value.
     */
    public data class ViewState(
        val title: String? = null,
        val subtitle: String? = null,
        val publicationDateText: String? = null,
        val thumbnailUrl: String? = null,
        val timePosition: String? = null,
        val durationText: String? = null,
        val durationLeftText: String? = null,
        val speedText: String? = null,
        val seekbar: SeekbarViewState = SeekbarViewState(),
        val description: String? = null,
        val descriptionHeader: String,
        val toDescriptionText: String,
        val toPlayerText: String,
        val isPlaying: Boolean = false,
        val isLive: Boolean = false,
        val isLoading: Boolean = false,
        val isDismissed: Boolean = false,
        val isFinished: Boolean = false,
        val state: State = State.Player,
        val shareInfo: ShareInfo? = null,
        val errorMessage: HumanReadableErrorMessage? = null,
        val liveIndicatorText: String = "",
    ) {
        /**
         * Which page is shown; onBackPressed and the to-player and to-description buttons switch
         * between these two values.
         */
        public enum class State {
            Player,
            Description,
        }
    }

    /**
     * Manager the listener is attached to right now; it is replaced each time the session
     * repository emits and is set to null in onCleared.
     */
    private var activePlayerManager: PlayerManager? = null
    /**
     * The description header, the to-description text and the to-player text are resolved once at
     * construction; the first two both use the About key.
     */
    private val mutableViewState: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState(
            descriptionHeader = stringProvider.getString(
                StringKey.Media.Audio.Player.About,
            ),
            toDescriptionText = stringProvider.getString(
                StringKey.Media.Audio.Player.About,
            ),
            toPlayerText = stringProvider.getString(StringKey.Media.Audio.Player.OpenPlayer),
            liveIndicatorText = stringProvider.getString(StringKey.Media.Playback.Live),
        ),
    )
    /**
     * Read-only view of mutableViewState for the screen; handlers inside the class also read its
     * current value, for example to decide between play and pause.
     */
    public val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    /**
     * A single listener instance is kept so the same object can be removed from the old manager
     * and added to the new one.
     */
    private val stateListener = AmaliaAudioPlayerViewModelStateListener(this)

    /**
     * Collection runs on mainDispatcher and stops when viewModelScope is cancelled after
     * onCleared.
     */
    init {
        viewModelScope.launch(mainDispatcher) {
            // The listener is detached before the reference is swapped, so it is never registered
            // on two managers at once; an emitted null just leaves it detached.
            mediaSessionRepository.activePlayerManager.collect { playerManager ->
                activePlayerManager?.removeStateListener(stateListener)
                activePlayerManager = playerManager
                activePlayerManager?.addStateListener(stateListener)
            }
        }
    }

    /**
     * Detaching keeps the player from calling back into a cleared view model.
     */
    override fun onCleared() {
        activePlayerManager?.removeStateListener(stateListener)
        activePlayerManager = null
    }

    /**
     * Handle pressing the back button.
     */
    public fun onBackPressed() {
        // Back closes the screen from the player page but only returns to the player from the
        // description page.
        when (viewState.value.state) {
            ViewState.State.Player -> dismiss()
            ViewState.State.Description -> onToPlayerButtonPressed()
        }
    }

    /**
     * Only raises a flag; the observing screen is expected to close itself when isDismissed is
     * true.
     */
    private fun dismiss() = mutableViewState.update { it.copy(isDismissed = true) }

    /**
     * Shared by live progress and restored history. For example, with position 5_000 and duration
     * 65_000 the remaining time is 60_000 and is prefixed with "-", and with bufferedProgress 0.5
     * the secondary progress is 32_500f.
     */
    private fun emitProgressState(
        position: Long,
        duration: Long,
        bufferedProgress: Float,
        isFinished: Boolean,
        isLive: Boolean,
    ) {
        mutableViewState.update { state ->
            val remaining = duration - position
            // A position past the duration gives a negative remainder, which is clamped to 0;
            // under 1_000 ms, such as 500, no minus sign is shown.
            val remainingClamped = max(remaining, 0L)

            state.copy(
                timePosition = position.toHHmSS(),
                durationText = duration.toHHmSS(),
                isLive = isLive,
                durationLeftText = "${if (remainingClamped < 1_000L) "" else "-"}${remainingClamped.toHHmSS()}",
                seekbar = state.seekbar.copy(
                    progress = position.toFloat(),
                    max = duration.toFloat(),
                    secondaryProgress = bufferedProgress * duration.toFloat(),
                ),
                isFinished = isFinished,
            )
        }
    }

    /**
     * Null when no manager is attached or it has no content state.
     */
    private fun getActiveSource(): AmaliaMediaSource? = activePlayerManager?.contentState?.mediaSource

    /**
     * Only Buffering and Fetching show the spinner; every other state hides it.
     */
    private fun handleLoaderState(state: ContentState) {
        when (state) {
            is ContentState.Buffering, is ContentState.Fetching -> showLoadingProgress()
            is ContentState.Error,
            is ContentState.Idle,
            is ContentState.Completed, is ContentState.Ready,
            -> hideLoadingProgress()
        }
    }

    private fun handleMetaData(state: ContentState) {
        // For a non-audio source it returns early, so the previous title, description and share
        // info stay on screen.
        val audioContentState: AudioAmaliaMediaSource =
            (state.mediaSource as? AudioAmaliaMediaSource) ?: return
        mutableViewState.update { viewState ->
            viewState.copy(
                title = audioContentState.title,
                subtitle = audioContentState.subtitle,
                publicationDateText = audioContentState.myChannelsPodcastEpisode?.publicationTimeStampMs?.toDisplayDateString(
                    sdkSettings.formatLocale,
                ),
                description = audioContentState.podcastDescription,
                thumbnailUrl = audioContentState.imageUrl,
                shareInfo = shareInfoStateMapper.getCurrentShareInfo(audioContentState),
            )
        }
    }

    /**
     * The speed is formatted by toReadableSpeed, so 1.5f is shown as "1.5x".
     */
    private fun handlePlaybackSpeedState(state: ContentState) {
        mutableViewState.update { viewState ->
            viewState.copy(
                speedText = state.playbackSpeed.toReadableSpeed(),
            )
        }
    }

    /**
     * Decides whether the play button shows playing and whether the seekbar can be dragged.
     */
    private fun handlePlayingState(state: ContentState) {
        when (state) {
            is ContentState.Idle, is ContentState.Error, is ContentState.Fetching, is ContentState.Completed -> {
                mutableViewState.update { viewState ->
                    viewState.copy(
                        isPlaying = false,
                        seekbar = viewState.seekbar.copy(isThumbVisible = false, isSeekEnabled = false),
                        isLive = getActiveSource().isLive,
                    )
                }
            }
            is ContentState.Buffering, is ContentState.Ready -> {
                // Buffering and Ready take the player's own isPlaying, so a paused Ready state
                // still shows the play button while keeping seeking enabled.
                val isPlaying = state.isPlaying
                mutableViewState.update { viewState ->
                    viewState.copy(
                        isPlaying = isPlaying,
                        seekbar = viewState.seekbar.copy(isThumbVisible = true, isSeekEnabled = true),
                    )
                }
            }
        }
    }

    /**
     * Unpacks Progress for emitProgressState; isFinished is chosen by the caller, and only
     * Completed passes true.
     */
    private fun handleProgress(
        progress: Progress,
        isFinished: Boolean,
    ) = emitProgressState(progress.position, progress.duration, progress.bufferedProgress, isFinished, progress.isLive)

    private fun hideLoadingProgress() {
        mutableViewState.update { viewState -> viewState.copy(isLoading = false) }
    }

    private fun showError(message: HumanReadableErrorMessage) {
        mutableViewState.update { viewState -> viewState.copy(errorMessage = message) }
    }

    private fun showLoadingProgress() {
        mutableViewState.update { viewState -> viewState.copy(isLoading = true) }
    }

    /**
     * Restores the progress of the active source from the saved player history.
     */
    private fun updatePersistedProgress() {
        // Nothing happens without an active source; the identifier is captured before launching,
        // so the lookup uses the source that was active at call time.
        getActiveSource()?.let { source ->
            val identifier = source.uniqueIdentifier
            // The three history reads run one after another in this coroutine, so the restored
            // values appear after the rest of the state update has already been emitted.
            viewModelScope.launch(mainDispatcher) {
                val position = playerHistoryRepository.getSavedProgress(identifier)
                val completed = playerHistoryRepository.isCompleted(identifier)
                val duration = playerHistoryRepository.getDuration(identifier)
                // Buffered progress is unknown from history, so 0 is passed and the secondary bar
                // is empty.
                emitProgressState(
                    position,
                    duration,
                    0.0f,
                    completed,
                    source.isLive,
                )
            }
        }
    }

    /**
     * Moves only the time label and the thumb; duration, remaining time and buffer keep their last
     * values while dragging.
     */
    private fun updateProgressViewState(position: Long) = mutableViewState.update { state ->
        state.copy(
            timePosition = position.toHHmSS(),
            seekbar = state.seekbar.copy(progress = position.toFloat()),
        )
    }

    /**
     * Reports a share click for the active source to the interaction tracker.
     */
    public fun onShareButtonPressed() {
        // Only tracks the click; the share data itself is already in ViewState.shareInfo.
        getActiveSource()?.let { source ->
            interactionTracker.onPodcastOverlayShareClicked(source.resolvedContentId)
        }
    }

    /**
     * When the user clicks the to-description button, UI shifts from the player to the description
     * page.
     */
    public fun onToDescriptionButtonPressed() {
        // Tracking runs before the page switch, and the switch happens whether or not a source is
        // active.
        interactionTracker.onToDescriptionClicked(getActiveSource().resolvedContentId)
        mutableViewState.update { viewState ->
            viewState.copy(state = ViewState.State.Description)
        }
    }

    /**
     * When the user clicks the to-player button, the view shifts back from the description to the
     * player.
     */
    public fun onToPlayerButtonPressed() {
        // Both tracking and the return to the player page happen only when a source is active.
        getActiveSource()?.let { source ->
            interactionTracker.onToPlayerClicked(source.resolvedContentId)
            mutableViewState.update { viewState ->
                viewState.copy(state = ViewState.State.Player)
            }
        }
    }

    private fun notifyControlClicked(control: Control) {
        activePlayerManager?.onControlClicked(control)
    }

    /**
     * Runs the block on mainDispatcher inside viewModelScope, so it runs later than the caller
     * returns and is dropped once the view model is cleared.
     */
    private fun onMain(block: () -> Unit) {
        viewModelScope.launch(mainDispatcher) {
            block()
        }
    }

    /**
     * Locale.US keeps '.' as the decimal separator on every device; "0.##" drops trailing zeros
     * and keeps at most two decimals, so 1.0f becomes "1x" and 1.25f becomes "1.25x".
     */
    private fun Float.toReadableSpeed(): String =
        DecimalFormat("0.##x", DecimalFormatSymbols(Locale.US)).format(this)

    /**
     * Skips FORWARD_MS ahead, then reports Control.Forward to the same manager.
     */
    public fun onForwardPressed() {
        onMain {
            activePlayerManager?.skipForwards(FORWARD_MS)
            notifyControlClicked(Control.Forward)
        }
    }

    public fun onPlayPausePressed() {
        onMain {
            // isPlaying is read when the block runs on the main dispatcher, not when the button
            // was pressed.
            val isPlaying = viewState.value.isPlaying
            if (isPlaying) {
                activePlayerManager?.pause()
                notifyControlClicked(Control.Pause)
            } else if (!isPlaying) {
                activePlayerManager?.play()
                notifyControlClicked(Control.Play)
            }
        }
    }

    public fun onRewindPressed() {
        onMain {
            activePlayerManager?.skipBackwards(REWIND_MS)
            notifyControlClicked(Control.Rewind)
        }
    }

    /**
     * True from the start of a drag until release; while it is set, onProgressChanged ignores
     * player progress so the thumb follows the finger.
     */
    private var isTrackingSeekbar = false

    /**
     * Called directly and not through onMain, so the label and thumb follow the drag without
     * waiting for a dispatch.
     */
    override fun onSeeking(progress: Long) {
        updateProgressViewState(progress)
    }

    /**
     * The flag is set inside the launched block, so a progress callback that arrives before it
     * runs can still move the thumb.
     */
    override fun onSeekingStart() {
        onMain {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    /**
     * Release seeks to the chosen position and always resumes playback, even if playback was
     * paused before the drag; only then does live progress drive the view again.
     */
    override fun onSeekingStop(progress: Long) {
        onMain {
            activePlayerManager?.apply {
                seek(progress)
                play()
            }
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    public fun onSpeedPressed() {
        onMain {
            activePlayerManager?.setNextPlaybackSpeed()
            notifyControlClicked(Control.PlaybackSpeed)
        }
    }

    /**
     * Adapter from player callbacks to the view model's private handlers; it overrides only the
     * callbacks it needs from DefaultStateListener.
     */
    private inner class AmaliaAudioPlayerViewModelStateListener(
        private val viewModel: AmaliaAudioPlayerViewModel,
    ) : DefaultStateListener {

        override fun onControlClicked(control: Control) {
            when (control) {
                // Dismissing the notification closes this screen too; every other control is
                // ignored here.
                Control.NotificationDismiss -> viewModel.dismiss()
                else -> Unit
            }
        }

        override fun onProgressChanged(progress: Progress) {
            if (!isTrackingSeekbar) {
                viewModel.handleProgress(progress, false)
            }
        }

        /**
         * Idle and Fetching also start a history lookup, so the seekbar shows saved progress
         * before live progress arrives.
         */
        override fun onStateChanged(state: ContentState) {
            when (state) {
                is ContentState.Idle, is ContentState.Fetching ->
                    viewModel.updatePersistedProgress()
                else -> Unit
            }
            // Every state passes through all four handlers in this order, each updating its own
            // fields.
            viewModel.handleMetaData(state)
            viewModel.handlePlayingState(state)
            viewModel.handleLoaderState(state)
            viewModel.handlePlaybackSpeedState(state)
            // Only Ready and Completed carry progress to show; other states keep the last values.
            when (state) {
                is ContentState.Ready -> {
                    viewModel.handleProgress(state.progress, false)
                }

                is ContentState.Completed -> {
                    viewModel.handleProgress(state.progress, true)
                    // Completion first marks the progress as finished and then dismisses the
                    // screen.
                    viewModel.dismiss()
                }

                else -> Unit
            }
        }

        /**
         * The error is converted to a readable message and stays in the state until another update
         * replaces it.
         */
        override fun onError(amaliaException: AmaliaException) {
            viewModel.showError(amaliaException.toHumanReadable())
        }
    }

    /**
     * Both skip steps are 10 seconds in milliseconds, as expected by skipForwards and
     * skipBackwards.
     */
    private companion object {
        private const val FORWARD_MS = 10_000L
        private const val REWIND_MS = 10_000L
    }
}
