/*
 * Receives content-player, ad-player, fetch, UI and lifecycle callbacks and writes each one to the
 * log as a call-like string such as "onVolumeChanged(..., 0.5)", but only while analytics logging
 * is enabled in the SDK settings. A subset of the callbacks is also forwarded to three reducers:
 * monitorReducer gets keyed fetch results, ad readiness, content readiness and errors;
 * amaliaPlayerReducer gets playback, ad, control and progress changes; externalTrackingReducer
 * gets production info, first frame and content state. Media3 analytics callbacks arrive through
 * the AnalyticsListener interface, app-level state through StateListener, and the remaining public
 * functions are called directly by their owner. The separate adPlayerAnalytics listener only logs,
 * with an "ExoAdPlayer." prefix. The class holds no mutable state of its own, so within each
 * callback the only ordering that matters is log first, then the reducers in the order written.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Player.PositionInfo
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import java.io.IOException
import java.util.HashMap

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation

import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime

import androidx.media3.common.text.Cue

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Each constructor dependency is used only by forwarding, never queried. sdkSettings is read on
 * every log call, while the three reducers receive the events described above. Because nothing is
 * cached here, the same instance can serve the content player as a listener and also be called
 * directly for fetch and ad events.
 */
class StateMachineTracking(
    private val monitorReducer: MonitorReducer,
    private val amaliaPlayerReducer: AmaliaPlayerTrackingReducer,
    private val externalTrackingReducer: AmaliaExternalTrackingReducer,
    private val sdkSettings: AmaliaSdkSettings,
) : AnalyticsListener, StateListener {

    /**
     * Builds "name(arg1, arg2)" by calling toString on every argument, so a null argument prints
     * as "null" and no arguments give "name()". For example, ("onSurfaceSizeChanged", t, 1920,
     * 1080) becomes "onSurfaceSizeChanged(<t>, 1920, 1080)". The string is assembled before
     * logEvent checks the setting, so the toString calls happen even when logging is off.
     */
    private fun logFunction(functionName: String, vararg parameters: Any?) {
        logEvent(
            "${functionName}(${parameters.joinToString(
                separator = ", "
            ) { it.toString() }})"
        )
    }

    /**
     * Hands the same argument array on to logFunction under a prefixed name, so ad-player lines
     * read like "ExoAdPlayer.onLoadError(...)" and can be told apart from identically named
     * content-player lines.
     */
    private fun logAdFunction(functionName: String, vararg parameters: Any?) {
        logFunction("ExoAdPlayer.$functionName", parameters = parameters)
    }

    /**
     * The setting is read at each call rather than once at construction, so switching analytics
     * logging on or off at runtime affects the very next event.
     */
    private fun logEvent(event: String) {
        if (sdkSettings.logging.analyticsEnabled) {
            log(event)
        }
    }

    /**
     * The key identifies which ad request failed to the monitor. A null event is still logged as
     * "onAdErrorEvent(null)" but nothing is forwarded.
     */
    fun onAdErrorEvent(key: String, event: AdErrorEvent?) {
        logFunction("onAdErrorEvent", event)
        event?.let { monitorReducer.onAdError(key = key, error = it) }
    }

    /**
     * Only the event's type is forwarded, so the player reducer never sees the ad or extra data
     * carried by the event. A null event is logged and dropped.
     */
    fun onAdEvent(event: AdEvent?) {
        logFunction("onAdEvent", event)
        event?.let { amaliaPlayerReducer.onAdEvent(it.type) }
    }

    /**
     * Only the Ready state is reported to monitorReducer, together with its key. Buffering,
     * Completed, Error, Fetching and Idle states do nothing at this step.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        logFunction("onAdStateChanged", key, adState)
        if (adState is AdState.Ready) {
            monitorReducer.onAdReady(key = key, adState = adState)
        } else if (adState is AdState.Buffering || adState is AdState.Completed || adState is AdState.Error) {

        } else if (adState is AdState.Fetching) {

        } else if (adState is AdState.Idle) {

        }
        // Every ad state, including Ready, reaches the player reducer, and it does so after the
        // monitor has been told.
        amaliaPlayerReducer.onAdStateChanged(adState)
    }

    /**
     * This callback and the next few StateListener callbacks up to onCues are only logged; no
     * reducer sees them.
     */
    override fun onAnalyticsEvent(event: AnalyticsEvent) {
        logFunction("onAnalyticsEvent", event)
    }

    override fun onAppEnteredBackground() {
        logFunction("onAppEnteredBackground")
    }

    override fun onAppEnteredForeground() {
        logFunction("onAppEnteredForeground")
    }

    /**
     * A clicked control is forwarded unchanged to the player reducer, which is the only consumer
     * of UI control input here.
     */
    override fun onControlClicked(control: Control) {
        logFunction("onControlClicked", control)
        amaliaPlayerReducer.onControlClicked(control)
    }

    override fun onCues(cues: List<Cue>) {
        logFunction("onCues", cues)
    }

    /**
     * DRM session events from the content player are only logged; none of them affects the
     * reducers.
     */
    override fun onDrmSessionAcquired(eventTime: EventTime, sessionState: Int) {
        logFunction("onDrmSessionAcquired", eventTime, sessionState)
    }

    /**
     * SDK-level errors go to the monitor first and the player reducer second. This is the only
     * error path that reaches the reducers, because Media3's onPlayerError below is only logged.
     */
    override fun onError(amaliaException: AmaliaException) {
        logFunction("onError", amaliaException)
        monitorReducer.onAmaliaException(amaliaException)
        amaliaPlayerReducer.onAmaliaException(amaliaException)
    }

    /**
     * The result may be a success holding a null target. It is passed on as is, under the same key
     * that onStartFetchAdTag gave the monitor, so the monitor can pair the start with the result.
     */
    fun onFetchAdTagResult(key: String, result: AmaliaResult<Ad.Target?>) {
        logFunction("onFetchAdTagResult", key, result)
        monitorReducer.onFetchAdTagResult(key, result)
    }

    /**
     * Omny clip and podcast episode fetch results are only logged and are not passed to any
     * reducer.
     */
    fun onFetchOmnyClipResult(result: AmaliaResult<Clip>) {
        logFunction("onFetchOmnyClipResult", result)
    }

    fun onFetchPodcastEpisodeResult(result: AmaliaResult<MyChannelsPodcastEpisode?>) {
        logFunction("onFetchPodcastEpisodeResult", result)
    }

    /**
     * Pairs with onStartFetchProduction through the shared key. A failed result is forwarded just
     * like a successful one.
     */
    fun onFetchProductionResult(key: String, result: AmaliaResult<ProductionInfo>) {
        logFunction("onFetchProductionResult", key, result)
        monitorReducer.onFetchProductionResult(key, result)
    }

    /**
     * Only logged; the source is not forwarded anywhere.
     */
    fun onFirstProgress(source: AmaliaMediaSource) {
        logFunction("onFirstProgress", source)
    }

    /**
     * The player reducer is told the player manager has been initialised. The monitor and external
     * reducers are not.
     */
    fun onInitPlayerManager() {
        logFunction("onInitPlayerManager")
        amaliaPlayerReducer.onInitPlayerManager()
    }

    /**
     * Only logged; no reducer is told about insufficient consent.
     */
    fun onInsufficientConsentGiven() {
        logFunction("onInsufficientConsentGiven")
    }

    /**
     * Only the boolean is forwarded; the event time is dropped.
     */
    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
        logFunction("onIsPlayingChanged", eventTime, isPlaying)
        amaliaPlayerReducer.onIsPlayingChanged(isPlaying)
    }

    /**
     * Of the four Media3 playback states, only STATE_ENDED is forwarded. Idle, buffering and ready
     * transitions reach the log and nothing else.
     */
    override fun onPlaybackStateChanged(eventTime: EventTime, playbackState: Int) {
        logFunction("onPlaybackStateChanged", eventTime, playbackState)
        if (playbackState == Player.STATE_ENDED) {
            amaliaPlayerReducer.onPlayerStateEnded()
        }
    }

    /**
     * Fires for every position jump in the content player, whatever its cause.
     */
    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int,
    ) {
        logFunction("onPositionDiscontinuity", eventTime, oldPosition, newPosition, reason)
        // Only user or programmatic seeks count as a seek for tracking. Automatic transitions and
        // other discontinuity reasons are logged but not reported.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            amaliaPlayerReducer.onContentSeeked()
        }
    }

    /**
     * Only productionInfo reaches the external reducer. The useOmnyClip and papAllowed flags
     * appear only in the log line.
     */
    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo, useOmnyClip: Boolean, papAllowed: Boolean
    ) {
        logFunction("onProductionInfoAvailable", productionInfo, useOmnyClip, papAllowed)
        externalTrackingReducer.setProductionInfo(productionInfo)
    }

    /**
     * Content progress goes to the player reducer. Ad progress, through onAdProgressChanged, is
     * only logged.
     */
    override fun onProgressChanged(progress: Progress) {
        logFunction("onProgressChanged", progress)
        amaliaPlayerReducer.onProgressChanged(progress)
    }

    /**
     * Only the player reducer is told of the release. The monitor and external reducers receive no
     * release signal from this class.
     */
    fun onRelease() {
        logFunction("onRelease")
        amaliaPlayerReducer.onRelease()
    }

    /**
     * The first rendered frame is reported to the player reducer and then to the external reducer.
     * The output surface and render time are only logged.
     */
    override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
        logFunction("onRenderedFirstFrame", eventTime, output, renderTimeMs)
        amaliaPlayerReducer.onRenderedFirstFrame()
        externalTrackingReducer.onRenderedFirstFrame()
    }

    /**
     * The log line for this call carries no key, but the key is still handed to the monitor so
     * that onFetchAdTagResult can be matched to it.
     */
    fun onStartFetchAdTag(key: String) {
        logFunction("onStartFetchAdTag")
        monitorReducer.onStartFetchAdTag(key)
    }

    /**
     * Omny clip and podcast episode fetch starts are only logged.
     */
    fun onStartFetchOmnyClip() {
        logFunction("onStartFetchOmnyClip")
    }

    fun onStartFetchPodcastEpisode() {
        logFunction("onStartFetchPodcastEpisode")
    }

    /**
     * Marks the start of a production fetch under this key; the monitor expects the matching
     * result through onFetchProductionResult.
     */
    fun onStartFetchProduction(key: String) {
        logFunction("onStartFetchProduction", key)
        monitorReducer.onStartFetchProduction(key)
    }

    /**
     * The monitor only hears about Ready, Completed and Buffering states. Ready and Buffering pass
     * the state object, while Completed is reported without it. Error, Fetching and Idle states do
     * nothing at this step.
     */
    override fun onStateChanged(state: ContentState) {
        logFunction("onStateChanged", state)
        if (state is ContentState.Ready) {
            monitorReducer.onContentReady(state)
        } else if (state is ContentState.Completed) {
            monitorReducer.onContentCompleted()
        } else if (state is ContentState.Buffering) {
            monitorReducer.onContentBuffering(state)
        } else if (state is ContentState.Error) {

        } else if (state is ContentState.Fetching) {

        } else if (state is ContentState.Idle) {

        }
        // Every content state reaches both of these reducers, in this order, after any monitor
        // call. For example, a Ready state produces onContentReady, then the player reducer call,
        // then the external reducer call.
        amaliaPlayerReducer.onContentStateChanged(state)
        externalTrackingReducer.onContentStateChanged(state)
    }

    /**
     * UI state changes are only logged.
     */
    override fun onUiStateChanged(uiState: UIState) {
        logFunction("onUiStateChanged", uiState)
    }

    /**
     * The source may be null, and the ad tag property map is forwarded as the same map object. The
     * monitor receives both together.
     */
    fun onUpdateMediaSource(source: AmaliaMediaSource?, adTagProperties: HashMap<String, Any?>) {
        logFunction("onUpdateMediaSource", source, adTagProperties)
        monitorReducer.onUpdateMediaSource(source, adTagProperties)
    }

    /**
     * This override and the Media3 callbacks after it through onVolumeChanged only log their
     * arguments, with the exception of the few handled above.
     */
    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        logFunction("onVideoDecoderInitialized", eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
    }

    /**
     * The StateListener video format is only logged, separately from Media3's own
     * onVideoInputFormatChanged below.
     */
    override fun onVideoFormatChanged(videoFormat: VideoFormat) {
        logFunction("onVideoFormatChanged", videoFormat)
    }

    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        logFunction("onVideoInputFormatChanged", eventTime, format, decoderReuseEvaluation)
    }

    override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
        logFunction("onVideoSizeChanged", eventTime, videoSize)
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        logFunction(
            "onAudioDecoderInitialized", eventTime, decoderName, initializedTimestampMs,
            initializationDurationMs)
    }

    override fun onAudioInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        logFunction("onAudioInputFormatChanged", eventTime, format, decoderReuseEvaluation)
    }

    /**
     * The bandwidth figures are logged as the raw values Media3 supplies; nothing is derived from
     * them here.
     */
    override fun onBandwidthEstimate(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        logFunction(
            "onBandwidthEstimate", eventTime, totalLoadTimeMs, totalBytesLoaded,
            bitrateEstimate)
    }

    override fun onAudioAttributesChanged(
        eventTime: EventTime,
        audioAttributes: AudioAttributes
    ) {
        logFunction("onAudioAttributesChanged", eventTime, audioAttributes)
    }

    override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
        logFunction("onAudioDisabled", eventTime, decoderCounters)
    }

    override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
        logFunction("onAudioEnabled", eventTime, decoderCounters)
    }

    override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) {
        logFunction("onAudioSessionIdChanged", eventTime, audioSessionId)
    }

    /**
     * Audio underruns are logged with their buffer size and timing but are not reported to any
     * reducer.
     */
    override fun onAudioUnderrun(
        eventTime: EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        logFunction(
            "onAudioUnderrun", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs
        )
    }

    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
        logFunction("onDownstreamFormatChanged", eventTime, mediaLoadData)
    }

    override fun onDrmKeysLoaded(eventTime: EventTime) {
        logFunction("onDrmKeysLoaded", eventTime)
    }

    override fun onDrmKeysRemoved(eventTime: EventTime) {
        logFunction("onDrmKeysRemoved", eventTime)
    }

    override fun onDrmKeysRestored(eventTime: EventTime) {
        logFunction("onDrmKeysRestored", eventTime)
    }

    /**
     * DRM session manager errors are only logged and do not reach the monitor or onError handling.
     */
    override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) {
        logFunction("onDrmSessionManagerError", eventTime, error)
    }

    override fun onDrmSessionReleased(eventTime: EventTime) {
        logFunction("onDrmSessionReleased", eventTime)
    }

    override fun onDroppedVideoFrames(
        eventTime: EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        logFunction("onDroppedVideoFrames", eventTime, droppedFrames, elapsedMs)
    }

    override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
        logFunction("onIsLoadingChanged", eventTime, isLoading)
    }

    override fun onLoadCanceled(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        logFunction("onLoadCanceled", eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        logFunction("onLoadCompleted", eventTime, loadEventInfo, mediaLoadData)
    }

    /**
     * Load errors, including cancelled ones flagged by wasCanceled, are only logged; they do not
     * reach the reducers.
     */
    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        logFunction("onLoadError", eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        logFunction("onLoadStarted", eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
        logFunction("onMetadata", eventTime, metadata)
    }

    override fun onPlayWhenReadyChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        logFunction("onPlayWhenReadyChanged", eventTime, playWhenReady, reason)
    }

    override fun onPlaybackParametersChanged(
        eventTime: EventTime,
        playbackParameters: PlaybackParameters
    ) {
        logFunction("onPlaybackParametersChanged", eventTime, playbackParameters)
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: EventTime,
        playbackSuppressionReason: Int
    ) {
        logFunction("onPlaybackSuppressionReasonChanged", eventTime, playbackSuppressionReason)
    }

    /**
     * Media3 playback errors are only logged here. Error tracking in the reducers depends on
     * onError receiving an AmaliaException.
     */
    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
        logFunction("onPlayerError", eventTime, error)
    }

    override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {
        logFunction("onRepeatModeChanged", eventTime, repeatMode)
    }

    override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {
        logFunction("onShuffleModeChanged", eventTime, shuffleModeEnabled)
    }

    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
        logFunction("onSurfaceSizeChanged", eventTime, width, height)
    }

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
        logFunction("onTimelineChanged", eventTime, reason)
    }

    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
        logFunction("onTracksChanged", eventTime, tracks)
    }

    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
        logFunction("onUpstreamDiscarded", eventTime, mediaLoadData)
    }

    override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
        logFunction("onVideoDisabled", eventTime, decoderCounters)
    }

    override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
        logFunction("onVideoEnabled", eventTime, decoderCounters)
    }

    override fun onVolumeChanged(eventTime: EventTime, volume: Float) {
        logFunction("onVolumeChanged", eventTime, volume)
    }

    /**
     * Ad progress is logged but, unlike content progress, is not forwarded to the player reducer.
     */
    override fun onAdProgressChanged(progress: Progress) {
        logFunction("onAdProgressChanged", progress)
    }

    /**
     * This function and the other ad lifecycle and ad click notifications that follow are only
     * logged; no reducer receives them.
     */
    fun onAdStopped() {
        logFunction("onAdStopped")
    }

    fun onAdUnavailable(reason: String) {
        logFunction("onAdUnavailable", reason)
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        logFunction("onAdsLoaded", event)
    }

    fun onMuteAdClicked() {
        logFunction("onMuteAdClicked")
    }

    fun onPauseAdClicked() {
        logFunction("onPauseAdClicked")
    }

    fun onPlayAdClicked() {
        logFunction("onPlayAdClicked")
    }

    /**
     * The ad request may be null and is only logged.
     */
    fun onPrepareAd(request: AdsRequest?) {
        logFunction("onPrepareAd", request)
    }

    /**
     * Only logged; the content source reaches the monitor through onUpdateMediaSource instead.
     */
    fun onPrepareContent(source: AmaliaMediaSource?) {
        logFunction("onPrepareContent", source)
    }

    fun onUnmuteAdClicked() {
        logFunction("onUnmuteAdClicked")
    }

    /**
     * The episode is only logged. Unlike onProductionInfoAvailable, nothing is passed to the
     * external reducer.
     */
    fun onPodcastEpisodeAvailable(podcastEpisode: MyChannelsPodcastEpisodeData, useOmnyClip: Boolean, papAllowed: Boolean) {
        logFunction("onPodcastEpisodeAvailable", podcastEpisode, useOmnyClip, papAllowed)
    }

    /**
     * A separate listener for the ad player, created once per instance, so repeated reads return
     * the same object. Every override only calls logAdFunction, which means it shares the outer
     * sdkSettings gate and never touches a reducer.
     */
    val adPlayerAnalytics = object : AnalyticsListener {
        override fun onAudioDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
            logAdFunction(
                "onAudioDecoderInitialized", eventTime, decoderName, initializedTimestampMs,
                initializationDurationMs)
        }

        override fun onAudioInputFormatChanged(
            eventTime: EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            logAdFunction("onAudioInputFormatChanged", eventTime, format, decoderReuseEvaluation)
        }

        override fun onAudioUnderrun(
            eventTime: EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) {
            logAdFunction(
                "onAudioUnderrun", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs
            )
        }

        override fun onBandwidthEstimate(
            eventTime: EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            logAdFunction(
                "onBandwidthEstimate", eventTime, totalLoadTimeMs, totalBytesLoaded,
                bitrateEstimate)
        }

        override fun onDrmSessionAcquired(eventTime: EventTime, sessionState: Int) {
            logAdFunction("onDrmSessionAcquired", eventTime, sessionState)
        }

        override fun onLoadError(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            logAdFunction("onLoadError", eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        }

        override fun onPlaybackSuppressionReasonChanged(
            eventTime: EventTime,
            playbackSuppressionReason: Int
        ) {
            logAdFunction("onPlaybackSuppressionReasonChanged", eventTime, playbackSuppressionReason)
        }

        // Unlike the content listener, seek discontinuities in the ad player are not reported as
        // content seeks.
        override fun onPositionDiscontinuity(
            eventTime: EventTime,
            oldPosition: PositionInfo,
            newPosition: PositionInfo,
            reason: Int
        ) {
            logAdFunction("onPositionDiscontinuity", eventTime, oldPosition, newPosition, reason)
        }

        override fun onVideoDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long,
        ) {
            logAdFunction(
                "onVideoDecoderInitialized", eventTime, decoderName, initializedTimestampMs,
                initializationDurationMs)
        }

        override fun onVideoInputFormatChanged(
            eventTime: EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            logAdFunction("onVideoInputFormatChanged", eventTime, format, decoderReuseEvaluation)
        }

        override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
            logAdFunction("onVideoSizeChanged", eventTime, videoSize)
        }

        override fun onAudioAttributesChanged(
            eventTime: EventTime,
            audioAttributes: AudioAttributes
        ) {
            logAdFunction("onAudioAttributesChanged", eventTime, audioAttributes)
        }

        override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onAudioDisabled", eventTime, decoderCounters)
        }

        override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onAudioEnabled", eventTime, decoderCounters)
        }

        override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) {
            logAdFunction("onAudioSessionIdChanged", eventTime, audioSessionId)
        }

        override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
            logAdFunction("onDownstreamFormatChanged", eventTime, mediaLoadData)
        }

        override fun onDrmKeysLoaded(eventTime: EventTime) {
            logAdFunction("onDrmKeysLoaded", eventTime)
        }

        override fun onDrmKeysRemoved(eventTime: EventTime) {
            logAdFunction("onDrmKeysRemoved", eventTime)
        }

        override fun onDrmKeysRestored(eventTime: EventTime) {
            logAdFunction("onDrmKeysRestored", eventTime)
        }

        override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) {
            logAdFunction("onDrmSessionManagerError", eventTime, error)
        }

        override fun onDrmSessionReleased(eventTime: EventTime) {
            logAdFunction("onDrmSessionReleased", eventTime)
        }

        override fun onDroppedVideoFrames(
            eventTime: EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            logAdFunction("onDroppedVideoFrames", eventTime, droppedFrames, elapsedMs)
        }

        override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
            logAdFunction("onIsLoadingChanged", eventTime, isLoading)
        }

        // Ad-player play/pause changes are only logged and do not reach onIsPlayingChanged of the
        // player reducer.
        override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
            logAdFunction("onIsPlayingChanged", eventTime, isPlaying)
        }

        override fun onLoadCanceled(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            logAdFunction("onLoadCanceled", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadCompleted(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            logAdFunction("onLoadCompleted", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadStarted(
            eventTime: EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            logAdFunction("onLoadStarted", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
            logAdFunction("onMetadata", eventTime, metadata)
        }

        override fun onPlayWhenReadyChanged(
            eventTime: EventTime,
            playWhenReady: Boolean,
            reason: Int
        ) {
            logAdFunction("onPlayWhenReadyChanged", eventTime, playWhenReady, reason)
        }

        override fun onPlaybackParametersChanged(
            eventTime: EventTime,
            playbackParameters: PlaybackParameters
        ) {
            logAdFunction("onPlaybackParametersChanged", eventTime, playbackParameters)
        }

        // An ended ad player is not reported as an ended player; only the content listener
        // forwards STATE_ENDED.
        override fun onPlaybackStateChanged(eventTime: EventTime, playbackState: Int) {
            logAdFunction("onPlaybackStateChanged", eventTime, playbackState)
        }

        // Ad-player errors stay in the log and do not reach either the monitor or the player
        // reducer.
        override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
            logAdFunction("onPlayerError", eventTime, error)
        }

        // The ad player's first frame is not forwarded, so first-frame tracking in the reducers
        // refers only to the content player.
        override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
            logAdFunction("onRenderedFirstFrame", eventTime, output, renderTimeMs)
        }

        override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {
            logAdFunction("onRepeatModeChanged", eventTime, repeatMode)
        }

        override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {
            logAdFunction("onShuffleModeChanged", eventTime, shuffleModeEnabled)
        }

        override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
            logAdFunction("onSurfaceSizeChanged", eventTime, width, height)
        }

        override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
            logAdFunction("onTimelineChanged", eventTime, reason)
        }

        override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
            logAdFunction("onTracksChanged", eventTime, tracks)
        }

        override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
            logAdFunction("onUpstreamDiscarded", eventTime, mediaLoadData)
        }

        override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onVideoDisabled", eventTime, decoderCounters)
        }

        override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onVideoEnabled", eventTime, decoderCounters)
        }

        override fun onVolumeChanged(eventTime: EventTime, volume: Float) {
            // The last ad-player override, a volume change, is only logged, like all the others in
            // this object.
            logAdFunction("onVolumeChanged", eventTime, volume)
        }
    }
}
