/*
 * Turns player, fetch and UI events into new ContentState values and writes them to the shared
 * StateMachine. Each handler either clones the current state or converts it with a from() call,
 * then adjusts flags and hands the result to emitState. emitState drops the result after release,
 * and drops it when it equals the current state unless forced. A fatal exception stored in
 * lastError makes later player state changes resolve to Error until clearError runs. Progress
 * bypasses emitState and is written straight to the state machine.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentMetadata
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class StateReducer(
    private val stateMachine: StateMachine,
    private val playerExceptionMapper: PlayerExceptionMapper = PlayerExceptionMapper(),
) {
    /**
     * Set only by release; once true, emitState discards every state, so no handler can change
     * stateMachine.state afterwards.
     */
    var isReleased: Boolean = false
    /**
     * While non-null, onContentStateChanged ignores the reported playerState and always builds an
     * Error state from this exception.
     */
    var lastError: AmaliaException? = null

    /**
     * Lets onProgress notify the state machine once, on the first progress tick after
     * construction.
     */
    var isFirstProgress: Boolean = true

    /**
     * Skips assignment when the new state equals the current one, so observers of
     * stateMachine.state see no duplicate updates; force bypasses that check but never the release
     * check.
     */
    private fun emitState(
        contentState: ContentState,
        force: Boolean,
    ) {
        if (isReleased) return
        if (stateMachine.state == contentState && !force) return
        stateMachine.state = contentState
    }

    /**
     * Non-fatal exceptions are ignored entirely and do not touch lastError. The emit is forced so
     * a repeated fatal error is published even if the resulting state compares equal.
     */
    fun onAmaliaException(amaliaException: AmaliaException) {
        if (isReleased) return
        if (amaliaException.isFatal.not()) return
        lastError = amaliaException
        val errorState = ContentState.Error.from(stateMachine.state, amaliaException)
        errorState.apply { error = amaliaException }
        emitState(errorState, true)
    }

    fun onArticleAudioMediaSourceResolved() {
        val idleState =
            ContentState.Idle.from(stateMachine.state).apply {
                isPlaying = false
            }
        emitState(idleState, false)
    }

    /**
     * Error takes precedence over the player's own state. For example, after a fatal error a
     * STATE_READY report still yields Error with isPlaying and isPrepared false. Buffering keeps
     * the previous isPrepared value, while Ready sets it true.
     */
    fun onContentStateChanged(
        playWhenReady: Boolean,
        playerState: Int,
    ) {
        if (isReleased) return

        var newState = stateMachine.state.clone()

        // Check if error is set
        lastError?.run {
            newState = ContentState.Error.from(stateMachine.state, this).apply {
                isPlaying = false
                isPrepared = false
            }
        } ?: run {
            // A playerState outside these four constants leaves newState as an unchanged clone of
            // the current state.
            when (playerState) {
                Player.STATE_IDLE -> {
                    newState = ContentState.Idle.from(stateMachine.state).apply {
                        isPlaying = false
                        isPrepared = false
                    }
                }
                Player.STATE_BUFFERING -> {
                    newState = ContentState.Buffering.from(stateMachine.state).apply {
                        isPlaying = playWhenReady
                    }
                }
                Player.STATE_READY -> {
                    newState = ContentState.Ready.from(stateMachine.state).apply {
                        isPlaying = playWhenReady
                        isPrepared = true
                    }
                }
                Player.STATE_ENDED -> {
                    newState = ContentState.Completed.from(stateMachine.state).apply {
                        isPlaying = false
                    }
                }
            }
        }

        emitState(newState, false)
    }

    /**
     * Only a successful fetch moves to Idle; a failed result leaves the state as it is here.
     */
    fun onFetchAdTagResult(result: AmaliaResult<Ad.Target>) {
        if (isReleased) return

        if (result is AmaliaResult.Success) {
            val idleState =
                ContentState.Idle.from(stateMachine.state).apply {
                    isPlaying = false
                }
            emitState(idleState, false)
        }
    }

    fun onFetchOmnyClipResult(result: AmaliaResult<Clip>) {
        if (isReleased) return

        if (result is AmaliaResult.Success) {
            val idleState =
                ContentState.Idle.from(stateMachine.state).apply {
                    isPlaying = false
                }
            emitState(idleState, false)
        }
    }

    fun onFetchPodcastEpisodeResult(result: AmaliaResult<MyChannelsPodcastEpisode>) {
        if (isReleased) return

        if (result is AmaliaResult.Success) {
            val idleState =
                ContentState.Idle.from(stateMachine.state).apply {
                    isPlaying = false
                }
            emitState(idleState, false)
        }
    }

    fun onFetchProductionResult(result: AmaliaResult<ProductionInfo>) {
        if (isReleased) return

        if (result is AmaliaResult.Success) {
            val idleState =
                ContentState.Idle.from(stateMachine.state).apply {
                    isPlaying = false
                }
            emitState(idleState, false)
        }
    }

    /**
     * A null exception is ignored. The media source is null when the state machine has no player,
     * and the mapper receives it as is.
     */
    fun onPlayerError(playbackException: PlaybackException?) {
        playbackException ?: return

        val mediaSource = stateMachine.amaliaPlayer?.getSource()
        val amaliaException = playerExceptionMapper.mapToAmaliaException(playbackException, mediaSource)
        onAmaliaException(amaliaException)
    }

    /**
     * Reads position, length, buffered progress and live flag from the player manager each tick
     * and stores them as a Content-type Progress.
     */
    fun onProgress() {
        if (isReleased) return
        val contentPosition = stateMachine.playerManager.position
        val contentDuration = stateMachine.playerManager.length
        val contentBufferedPosition = stateMachine.playerManager.bufferedProgress
        val contentLive = stateMachine.playerManager.isLive()
        val progress =
            Progress(
                type = Progress.Type.Content,
                position = contentPosition,
                duration = contentDuration,
                bufferedProgress = contentBufferedPosition,
                isLive = contentLive,
            )
        stateMachine.progress = progress

        // The flag is cleared even when mediaSource is null, so in that case onFirstProgress is
        // never called for this reducer.
        if (isFirstProgress) {
            isFirstProgress = false
            stateMachine.state.mediaSource?.let {
                stateMachine.onFirstProgress(it)
            }
        }
    }

    /**
     * Each fetch start moves to Fetching with playback off, mirroring the Idle transition its
     * matching result handler makes on success.
     */
    fun onStartFetchAdTag() {
        if (isReleased) return

        val newState =
            ContentState.Fetching.from(stateMachine.state).apply {
                isPlaying = false
            }
        emitState(newState, false)
    }

    fun onStartFetchOmnyClip() {
        if (isReleased) return

        val newState =
            ContentState.Fetching.from(stateMachine.state).apply {
                isPlaying = false
            }
        emitState(newState, false)
    }

    fun onStartFetchPodcastEpisode() {
        if (isReleased) return

        val newState =
            ContentState.Fetching.from(stateMachine.state).apply {
                isPlaying = false
            }
        emitState(newState, false)
    }

    fun onStartFetchProduction() {
        if (isReleased) return

        val newState =
            ContentState.Fetching.from(stateMachine.state).apply {
                isPlaying = false
            }
        emitState(newState, false)
    }

    fun onVideoSizeChanged(
        width: Int,
        height: Int,
    ) {
        if (isReleased) return
        // The video format is stored on the state machine even when the emitted state turns out
        // equal and is dropped.
        val videoFormat = VideoFormat(width, height)
        stateMachine.videoFormat = videoFormat
        val newState =
            stateMachine.state.clone().apply {
                videoWidth = width
                videoHeight = height
            }
        emitState(newState, false)
    }

    /**
     * Clearing isFirstProgress as well keeps the first-progress callback from firing after
     * release.
     */
    fun release() {
        isFirstProgress = false
        isReleased = true
    }

    /**
     * Returns to Idle and replaces the ad state with a fresh AdState.Idle, dropping any ad
     * progress carried over by from().
     */
    fun reset() {
        val newState =
            ContentState.Idle.from(stateMachine.state).apply {
                adState = AdState.Idle()
            }
        emitState(newState, false)
    }

    fun updateMetadata(contentMetaData: ContentMetadata) {
        val newState = stateMachine.state.clone().apply {
            metadata = contentMetaData
        }
        emitState(newState, false)
    }

    /**
     * Forced, so setting the same source and key again still republishes the state.
     */
    fun updateSource(
        playerKey: String,
        source: AmaliaMediaSource?,
    ) {
        if (isReleased) return
        val newState =
            stateMachine.state.clone().apply {
                mediaSource = source
                this.playerKey = playerKey
            }
        emitState(newState, true)
    }

    fun updateSpeed(speed: Float) {
        if (isReleased) return
        // An unchanged speed returns before cloning, so no state object is built.
        if (stateMachine.state.playbackSpeed == speed) return

        val newState =
            stateMachine.state.clone().apply {
                playbackSpeed = speed
            }
        emitState(newState, false)
    }

    fun updateSubtitles(
        subtitleTrackInfos: List<AmaliaTrackInfo>,
        selectedSubtitle: AmaliaTrackInfo?,
    ) {
        val newState =
            stateMachine.state.clone().apply {
                this.subtitles = subtitleTrackInfos.map { it.locale }.toList()
                // No selected track is shown as "off"; a track with locale "nl" is shown as "nl".
                selectedSubtitles = selectedSubtitle?.locale ?: "off"
            }
        emitState(newState, false)
    }

    /**
     * The update lambda runs on a fresh UIState seeded by copying the current UI, so it never
     * mutates the live state's ui object.
     */
    fun updateUiState(update: (UIState.() -> Unit)) {
        if (isReleased) return
        val newState = stateMachine.state.clone()
        val originalUiHash = stateMachine.state.ui.hashCode()

        val newUiState =
            UIState().apply {
                copy(newState.ui)
                update(this)
            }

        newState.ui = newUiState

        // Only emit when the UI state actually changed
        if (newUiState.hashCode() != originalUiHash) {
            emitState(newState, false)
        }
    }

    /**
     * A volume of exactly 0f marks the content as muted, while 0.5f unmutes it. Volume and mute
     * are mirrored into the cloned state's adState so ads follow the same setting.
     */
    fun updateVolume(volume: Float) {
        if (isReleased) return
        val newState =
            stateMachine.state.clone().apply {
                isMuted = volume == 0f
                this.volume = volume
                adState.isMuted = isMuted
                adState.volume = volume
            }
        emitState(newState, false)
    }

    /**
     * Must be called before onContentStateChanged can leave the Error state again.
     */
    fun clearError() {
        lastError = null
    }

    @Suppress("UNUSED_PARAMETER")
    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        prepared: Boolean,
        playing: Boolean,
    ) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo,
        prepared: Boolean,
        playing: Boolean,
    ) {
    }
}
