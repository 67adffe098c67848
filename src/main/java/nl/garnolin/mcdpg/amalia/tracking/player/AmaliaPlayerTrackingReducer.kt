/*
 * Turns player callbacks about content state, ad events, controls, progress, rendering and errors
 * into tracking events for the dispatcher. Most handlers build an event through
 * createDefaultEventBuilder, which snapshots the stored content state and progress, and then hand
 * it to dispatch. A looping task sends heartbeats: it starts when playback begins, pauses when
 * playback stops, and stops on error, idle, completed or release. Flags make the player play,
 * audio started and branded content events fire once, and they are cleared on specific content
 * states.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

import com.google.ads.interactivemedia.v3.api.AdEvent
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isBrandedContent
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Each instance makes its own session id unless one is passed in, and every event this reducer
 * builds carries that id.
 */
class AmaliaPlayerTrackingReducer(
    private val playerKey: String,
    private val trackingReducerType: AmaliaPlayerTrackingReducerType,
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    private val sessionId: String = "amalia-android-${UUID.randomUUID()}"
) {

    // region configuration
    companion object {
        /**
         * With Int.MAX_VALUE iterations the heartbeat has no practical end and repeats every 10
         * seconds until it is stopped or paused.
         */
        private val HEARTBEAT_INTERVAL = 10.seconds
        /**
         * Checked with >= against Progress.position, so a position of 15000 triggers the branded
         * content event and 14999 does not.
         */
        private const val BRANDED_CONTENT_THRESHOLD: Long = 15000
    }
    // endregion

    // region internals

    private val heartbeatRunner = amaliaDelayedLoopableTaskFactory.create(
        interval = HEARTBEAT_INTERVAL,
        iterations = Int.MAX_VALUE
    ) { onHeartbeat() }
    /**
     * Set by onContentSeeked and cleared by the next onRenderedFirstFrame, so at most one first
     * frame is treated as following a seek.
     */
    private var afterSeek: Boolean = false
    /**
     * Overwritten by every onProgressChanged and put back to a fresh content progress by reset, so
     * heartbeats after an error, idle or completed state report the reset progress.
     */
    private var currentProgress = Progress(Progress.Type.Content)
    /**
     * Replaced at the start of onContentStateChanged, before any event for that change is built.
     */
    private var currentState: ContentState = ContentState.Idle()
    private var isAudioStartedSent = false
    private var isBrandedContentIntervalSent = false
    /**
     * Unlike the two flags above, this one is not cleared by reset and is only cleared in
     * maybeResetPlayerPlayEvent.
     */
    private var isPlayerPlaySent = false

    // endregion



    // region state helpers
    private fun createDefaultEventBuilder(name: AmaliaPlayerTrackingEventName): AmaliaPlayerTrackingEventBuilder {
        // The state and progress are read when the builder is created, so an event reflects the
        // latest onContentStateChanged and onProgressChanged calls made before it.
        return AmaliaPlayerTrackingEventBuilder(
            name = name,
            sessionId = sessionId,
            contentState = currentState,
            progress = currentProgress,
            trackingReducerType = trackingReducerType,
            externalPropertiesProvider = AmaliaExternalTrackingPropertiesProvider(
                playerKey = playerKey,
            ),
            trackingSceneProvider = trackingSceneProvider
        ).apply {
            // The when covers both reducer types, so every event gets an origin of audio player or
            // video player.
            withOrigin(
                when (trackingReducerType) {
                    AmaliaPlayerTrackingReducerType.AudioTracking -> AmaliaTrackingEventOrigin.AudioPlayer
                    AmaliaPlayerTrackingReducerType.VideoTracking -> AmaliaTrackingEventOrigin.VideoPlayer
                }
            )
            withDefaultParameters()
        }
    }

    private fun dispatch(event: AmaliaPlayerTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    private fun maybeDispatchPlayerPlayEvent() {
        // Both onContentStateChanged with Ready and onAdStateChanged with Ready call this, and
        // only the first call since the last reset sends PlayerPlay.
        if (!isPlayerPlaySent) {
            isPlayerPlaySent = true
            dispatch(
                createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerPlay)
                    .withPlayerContent()
                    .build()
            )
        }
    }

    private fun maybeResetPlayerPlayEvent(state: ContentState) {
        // Idle with an ad fetching, buffering or ready keeps the flag. So after a pre-roll has
        // sent PlayerPlay on AdState.Ready, the later content Ready sends nothing more.
        val reset = when (state) {
            is ContentState.Idle -> when (state.adState) {
                is AdState.Buffering -> false
                is AdState.Completed -> false
                is AdState.Error -> false
                is AdState.Fetching -> false
                is AdState.Idle -> true
                is AdState.Ready -> false
            }
            is ContentState.Completed -> true
            is ContentState.Ready, is ContentState.Buffering, is ContentState.Error -> false
            is ContentState.Fetching -> false
        }
        if (reset) {
            isPlayerPlaySent = false
        }
    }
    // endregion


    // region actions

    private fun onAdEnded() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.AdEnded)
                .withPlayerContent()
                .build()
        )
    }

    private fun onAdStarted() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.AdStarted)
                .withPlayerContent()
                .build()
        )
    }

    private fun onAudioMaybeStarted() {
        // only dispatch if it's audio reducer type
        if (trackingReducerType == AmaliaPlayerTrackingReducerType.AudioTracking) {
            // Audio reducers send PlayerStarted here once per reset cycle. For video,
            // PlayerStarted comes only from onRenderedFirstFrame.
            if (!isAudioStartedSent && currentState.isPrepared) {
                isAudioStartedSent = true
                dispatch(
                    createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStarted)
                        .withPlayerContent()
                        .build()
                )
            }
        }
    }

    private fun onFatalError(e: AmaliaException) {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerError)
                .withPlayerContent()
                .withPlayerError(e)
                .build()
        )
    }

    private fun onHeartbeat() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerHeartbeat)
                .withPlayerContent()
                .build()
        )
    }

    private fun onMaybeTriggerBrandedContent(progress: Progress) {
        // All three must hold, so content that is not branded never sends this event, however far
        // playback goes.
        if (currentState.mediaSource.isBrandedContent
            && progress.position >= BRANDED_CONTENT_THRESHOLD
            && !isBrandedContentIntervalSent
        ) {
            // The flag is set before dispatch and cleared only by reset, so later progress updates
            // past the threshold do nothing.
            isBrandedContentIntervalSent = true
            dispatch(
                createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerBrandedContent15Secs)
                    .withPlayerContent()
                    .build()
            )
        }
    }

    private fun onMute() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerMute)
                .withPlayerContent()
                .build()
        )
    }

    fun onPauseClicked() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerPause)
                .withPlayerContent()
                .build()
        )
    }

    fun onPlayClicked() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerResume)
                .withPlayerContent()
                .build()
        )
    }

    private fun onUnmute() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerUnmute)
                .withPlayerContent()
                .build()
        )
    }

    private fun onVolumeControlClicked(control: Control) {
        // Audio reducers ignore volume controls.
        if (trackingReducerType == AmaliaPlayerTrackingReducerType.VideoTracking) {
            when (control) {
                Control.VolumeOff -> onMute()
                Control.VolumeOn, Control.VolumeOnAlt -> onUnmute()
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * afterSeek and isPlayerPlaySent are left as they are; the first is cleared by
     * onRenderedFirstFrame and the second by maybeResetPlayerPlayEvent.
     */
    private fun reset() {
        currentProgress = Progress(Progress.Type.Content)
        isBrandedContentIntervalSent = false
        isAudioStartedSent = false
    }

    // endregion



    // region event handling
    fun onAdEvent(adEvent: AdEvent.AdEventType) {
        // Only ad start and completion become events; other IMA event types are ignored.
        when (adEvent) {
            AdEvent.AdEventType.COMPLETED -> onAdEnded()
            AdEvent.AdEventType.STARTED -> onAdStarted()
            else -> {
                // no-op
            }
        }
    }

    fun onAdStateChanged(adState: AdState) {
        when (adState) {
            is AdState.Ready -> maybeDispatchPlayerPlayEvent()
            else -> {
                // no-op
            }
        }
    }

    fun onAmaliaException(amaliaException: AmaliaException) {
        when {
            // Non-fatal exceptions produce no tracking event.
            amaliaException.isFatal -> onFatalError(amaliaException)
            else -> {
                // no-op
            }
        }
    }

    fun onContentSeeked() {
        // Set before dispatch so the first frame rendered after the seek does not also send
        // PlayerStarted.
        afterSeek = true
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerSeeked)
                .withPlayerContent()
                .build()
        )
    }

    fun onContentStateChanged(contentState: ContentState) {
        // Stored first so that every event built by the steps below carries the new state.
        currentState = contentState

        when (contentState) {
            is ContentState.Error,
            is ContentState.Idle,
            is ContentState.Completed -> {
                // Clears the once-only progress flags, so a new item can send its own branded
                // content and audio started events, and stops the heartbeat.
                reset()
                heartbeatRunner.stop()
            }
            is ContentState.Ready -> {
                // Audio started is sent before PlayerPlay, so on Ready an audio reducer can
                // dispatch both events in that order.
                onAudioMaybeStarted()
                maybeDispatchPlayerPlayEvent()
            }
            is ContentState.Buffering,
            is ContentState.Fetching -> {
                // no-op
            }
        }

        // Runs after the when, so a Completed state, or Idle with an idle ad, clears the flag and
        // the next Ready sends PlayerPlay again.
        maybeResetPlayerPlayEvent(contentState)
    }

    fun onControlClicked(control: Control) {
        when (control) {
            Control.Pause, Control.NotificationPause -> onPauseClicked()
            Control.Play, Control.NotificationPlay -> onPlayClicked()
            // Volume controls go through a separate step that ignores them for audio reducers.
            Control.VolumeOff, Control.VolumeOn, Control.VolumeOnAlt -> onVolumeControlClicked(control)
            else -> {
                // no-op
            }
        }
    }

    fun onInitPlayerManager() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerLoaded)
                .withPlayerContent()
                .build()
        )
    }

    fun onIsPlayingChanged(playing: Boolean) {
        if (playing) {
            // Called again after a pause, this resumes the same looping task.
            heartbeatRunner.start()
        } else {
            // Paused rather than stopped, so a stop happens only through a content state change or
            // release.
            heartbeatRunner.pause()
        }
    }

    fun onPlayerStateEnded() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerEnded)
                .withPlayerContent()
                .build()
        )
    }

    fun onProgressChanged(progress: Progress) {
        // Stored before the threshold check so the branded content event, if sent, reports this
        // progress.
        currentProgress = progress
        onMaybeTriggerBrandedContent(progress)
    }

    fun onRelease() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStop)
                .withPlayerContent()
                .build()
        )
        // The stop event is dispatched before the heartbeat stops, and it carries the last state
        // and progress.
        heartbeatRunner.stop()
    }

    fun onRenderedFirstFrame() {
        // Because only a seek blocks this, each first frame rendered without a seek before it
        // sends PlayerStarted.
        if (!afterSeek) {
            // Send a PlayerStarted unless this frame follows a seek
            dispatch(
                createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStarted)
                    .withPlayerContent()
                    .build()
            )
        }
        // Cleared on every first frame, so one seek suppresses at most one PlayerStarted.
        afterSeek = false
    }
    // endregion

}
