package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.media3.common.Player
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent

import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaImaException
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Class which is responsible to spread the state of the ads over the provided StateMachine
 */
class AdStateReducer(val stateMachine: StateMachine) {

    /**
     * This method gets called when new Ads have been loaded
     */
    @Suppress("EmptyFunctionBlock")
    fun onAdsLoaded(event: AdsManagerLoadedEvent) {
    }

    /**
     * Method which gets called when the ad player state changes
     *
     * @param playWhenReady boolean that indicates wether or not the player is playing
     * @param playbackState the playback state of the player (Idle, Buffering, Ready, Ended)
     */
    fun onAdPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        // Only BUFFERING and READY change the ad state; IDLE and ENDED are ignored here and are
        // handled by onAdStopped and reset.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                emitState(AdState.Buffering.from(stateMachine.adState.clone()))
            }

            Player.STATE_READY -> {
                val readyState = AdState.Ready.from(stateMachine.adState.clone())
                // playWhenReady becomes isPlaying, so a ready but paused ad reports isPlaying =
                // false.
                readyState.isPlaying = playWhenReady
                emitState(readyState)
            }
        }
    }

    /**
     * Method which gets called when insufficient consent has been given.
     */
    fun onInsufficientConsentGiven() {
        emitState(AdState.Error.from("Insufficient Consent Given", stateMachine.adState.clone()))
    }

    /**
     * Gets called when new media should be ready for streaming.
     */
    fun onPrepare() {
        val newState = stateMachine.adState.clone()
        emitState(AdState.Fetching.from(newState))
    }

    /**
     * Method which gets called when an error event occurs
     */
    fun onAdErrorEvent(adErrorEvent: AdErrorEvent?) {
        // The Error state is emitted even for a null event, with "Unknown" as its message.
        emitState(
            AdState.Error.from(
                adErrorEvent?.error?.localizedMessage ?: "Unknown",
                stateMachine.adState.clone(),
            ),
        )
        // The exception is forwarded only when an event exists, and always after the Error state
        // has been emitted.
        adErrorEvent?.let {
            stateMachine.onException(AmaliaImaException(it.error))
        }
    }

    /**
     * When the player is stopped this method gets called
     */
    fun onAdStopped() {
        // A new Idle state drops every field of the previous ad state.
        emitState(AdState.Idle())
    }

    /**
     * Method which gets called whenever the reducer is reset
     */
    fun reset() {
        emitState(AdState.Idle())
    }

    /**
     * Called when an ad event occurs
     *
     * @param adEvent the ad event that occurred
     */
    fun onAdEvent(adEvent: AdEvent) {
        // This starts as a copy of the current state, so events without their own branch keep that
        // state. PAUSED and RESUMED change only isPlaying on this copy.
        var newState: AdState = stateMachine.adState.clone()

        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> {
                logEvent("STARTED")

                newState = AdState.Ready.from(stateMachine.adState)
                newState.isPlaying = true
            }

            AdEvent.AdEventType.COMPLETED -> {
                newState = AdState.Completed.from(stateMachine.adState)
            }

            AdEvent.AdEventType.LOG -> {
                logEvent("LOG")
            }

            AdEvent.AdEventType.AD_BUFFERING -> {
                logEvent("AD_BUFFERING")
                newState = AdState.Buffering.from(stateMachine.adState)
            }

            AdEvent.AdEventType.AD_PROGRESS -> {
                // Progress is written straight to the state machine, so it updates even when
                // emitState later skips an equal state.
                stateMachine.adProgress = Progress(
                    Progress.Type.Ad,
                    stateMachine.playerManager.adPlayerManager.getPosition(),
                    stateMachine.playerManager.adPlayerManager.getLength(),
                )
                newState = AdState.Ready.from(stateMachine.adState)
            }

            AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> {
                logEvent("ICON_FALLBACK_IMAGE_CLOSED")
            }

            AdEvent.AdEventType.ICON_TAPPED -> {
                logEvent("ICON_TAPPED")
            }

            AdEvent.AdEventType.LOADED -> {
                logEvent("LOADED")
            }

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                logEvent("CONTENT_PAUSE_REQUESTED")
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                logEvent("CONTENT_RESUME_REQUESTED")
            }

            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                logEvent("AD_BREAK_ENDED")

                newState = AdState.Completed.from(stateMachine.adState)
                // A break end also clears isPlaying. COMPLETED, SKIPPED and ALL_ADS_COMPLETED do
                // not.
                newState.isPlaying = false
            }

            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                logEvent("AD_BREAK_STARTED")

                newState = AdState.Ready.from(stateMachine.adState)
            }

            AdEvent.AdEventType.AD_PERIOD_ENDED -> {
                logEvent("AD_PERIOD_ENDED")
            }

            AdEvent.AdEventType.AD_PERIOD_STARTED -> {
                logEvent("AD_PERIOD_STARTED")
            }

            AdEvent.AdEventType.CLICKED -> {
                logEvent("CLICKED")
            }

            AdEvent.AdEventType.SKIPPED -> {
                logEvent("SKIPPED")

                newState = AdState.Completed.from(stateMachine.adState)
            }

            AdEvent.AdEventType.TAPPED -> {
                logEvent("TAPPED")
            }

            AdEvent.AdEventType.AD_BREAK_READY -> {
                logEvent("AD_BREAK_READY")
            }

            AdEvent.AdEventType.PAUSED -> {
                logEvent("PAUSED")

                newState.isPlaying = false
            }

            AdEvent.AdEventType.RESUMED -> {
                logEvent("RESUMED")

                newState.isPlaying = true
            }

            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> {
                logEvent("SKIPPABLE_STATE_CHANGED")
            }

            AdEvent.AdEventType.CUEPOINTS_CHANGED -> {
                logEvent("CUEPOINTS_CHANGED")
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                logEvent("ALL_AD_COMPLETED")

                newState = AdState.Completed.from(stateMachine.adState)
            }

            AdEvent.AdEventType.FIRST_QUARTILE -> {
                logEvent("FIRST_QUARTILE")
            }

            AdEvent.AdEventType.MIDPOINT -> {
                logEvent("MIDPOINT")
            }

            AdEvent.AdEventType.THIRD_QUARTILE -> {
                logEvent("THIRD_QUARTILE")
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                logEvent("AD_BREAK_FETCH_ERROR ${adEvent.adData}")

                newState = AdState.Error.from(
                    "Ad Break Fetch Error",
                    stateMachine.adState,
                )
            }
            else -> Unit
        }

        // This is recorded for every event type, including those that only log above.
        newState.adEvent = adEvent.type.toString()

        emitState(newState)
    }

    /**
     * Eventlogger which logs the current event
     *
     * @param event Name of the current event
     * @param exception Exception to log
     */
    fun logEvent(event: String, exception: Exception? = null) {
        // An exception adds an error line and a stack trace before the normal event line.
        if (exception != null) {
            log("Event error: $event")
            exception.printStackTrace()
        }
        log("[AdEvent]: $event")
    }

    /**
     * Emits [newState] towards the stateMachine if it is not the same as the current [AdState]
     *
     * @param newState The new [AdState] that should be emitted towards the stateMachine
     */
    private fun emitState(newState: AdState) {
        // An equal ad state is dropped, so listeners on stateMachine.state are not notified twice
        // for the same ad state.
        if (stateMachine.adState == newState) {
            return
        }

        // The whole state is replaced rather than changing adState in place, so the state setter
        // runs with the new value.
        val state = stateMachine.state.clone()
        state.adState = newState
        stateMachine.state = state
    }
}
