/*
 * Connects a legacy player manager's ExoPlayer engine and its ad events to a set of state
 * listeners. Engine callbacks and lifecycle calls go to StateReducer or AdStateReducer, and each
 * reducer is built with this instance. The state, progress, adProgress and videoFormat setters
 * store their value and pass it to every registered StateListener. The state setter also records
 * the previous state, starts or stops the periodic progress loop, and updates player history. Most
 * public calls report to tracking before the reducer, and history writes run in the global scope.
 * release detaches the engine, stops the loop and drops all listeners.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTracking
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension.key
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentMetadata
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties

/**
 * There is one instance per PlayerManagerLegacy. The manager's key and type configure tracking,
 * and its sourceKey decides whether any playback history is written.
 */
@Suppress("TooManyFunctions")
class StateMachine(
    val playerManager: PlayerManagerLegacy,
    stateMachineTrackingFactory: StateMachineTrackingFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val contentMetadataFactory: ContentMetadata.Factory,
    private val module: AmaliaPlayerCommonModule,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher
) {
    /**
     * Swapping the player moves both the content listener and tracking from the old engine to the
     * new one, so a replaced engine's events stop reaching the reducers. Assigning null, as
     * release does, only detaches them.
     */
    var amaliaPlayer: AmaliaPlayer? = null
        set(value) {
            // The old engine is read from field before it is overwritten; after the assignment it
            // could no longer be reached.
            field?.exoPlayerEngine?.removeListener(contentPlayerListener)
            field?.exoPlayerEngine?.removeAnalyticsListener(tracking)
            field = value
            value?.exoPlayerEngine?.addListener(contentPlayerListener)
            value?.exoPlayerEngine?.addAnalyticsListener(tracking)
        }

    /**
     * Copy-on-write means each notification loop iterates a snapshot, so a listener may add or
     * remove listeners during a callback without breaking the loop.
     */
    private val listeners = CopyOnWriteArrayList<StateListener>()
    private val io = CoroutineScope(ioDispatcher)
    private val main = CoroutineScope(mainDispatcher)
    /**
     * The loop in createProgressionFlow checks this flag on each pass. It is set to true when a
     * loop starts and to false in killProgressionFlow.
     */
    var progressionFlowRunning = false
    var progressionFlow: Flow<Progress>? = null
    var progressionJob: Job? = null

    /**
     * Both reducers receive this instance at construction.
     */
    internal val stateReducer = StateReducer(this)
    val adStateReducer = AdStateReducer(this)

    /**
     * The value is also copied into the current state's adState, so later state notifications
     * carry the same ad progress. This does not go through the state setter, so only
     * onAdProgressChanged fires.
     */
    var adProgress = Progress(Progress.Type.Ad)
        set(value) {
            field = value
            state.adState.progress = value
            updateAdProgress()
        }

    /**
     * Only the state setter writes this. It starts as its own Idle instance, separate from the
     * initial state.
     */
    var previousState: ContentState = ContentState.Idle()

    /**
     * Every assignment, even of an equal value, notifies listeners. When the manager has a
     * sourceKey, each assignment also starts a global-scope history write; with a null sourceKey
     * nothing is saved.
     */
    var progress = Progress(Progress.Type.Content)
        set(value) {
            field = value
            state.progress = value
            updateProgress()

            playerManager.sourceKey?.let {
                runUncancellable {
                    playerHistoryRepository.setProgress(it, progress)
                }
            }
        }

    /**
     * previousState is captured before the field is overwritten, so anything reached from
     * updateState can compare the old and new state.
     */
    var state: ContentState = ContentState.Idle()
        set(value) {
            previousState = field
            field = value
            updateState()
        }

    /**
     * This always reflects the ad part of whatever state is current, so replacing state changes
     * what it returns.
     */
    val adState: AdState
        get() = state.adState

    /**
     * The video format is kept apart from ContentState; setting it notifies only
     * onVideoFormatChanged.
     */
    var videoFormat = VideoFormat()
        set(value) {
            field = value
            updateVideoFormat()
        }

    /**
     * The amaliaPlayer setter attaches this listener to the engine. Each callback forwards one
     * engine event to stateReducer, except cues, which go straight to the listeners.
     */
    private val contentPlayerListener = object : Player.Listener {

        override fun onCues(cueGroup: CueGroup) {
            for (listener in listeners) {
                listener.onCues(cueGroup.cues)
            }
        }

        // Metadata is built from the media source held in the current state together with the
        // engine's metadata.
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            stateReducer.updateMetadata(
                contentMetadataFactory.create(state.mediaSource, mediaMetadata)
            )
        }

        // The Tracks argument is not read. The subtitle list and the current selection come from
        // the manager's trackManager instead.
        override fun onTracksChanged(tracks: Tracks) {
            stateReducer.updateSubtitles(
                subtitleTrackInfos = playerManager.trackManager.getSubtitleTrackInfos(),
                selectedSubtitle = playerManager.trackManager.getSelectedTrackInfo(AmaliaTrackInfoType.Subtitle),
            )
        }

        // A speed change coming from the engine takes the same reducer path as updateSpeed.
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            stateReducer.updateSpeed(playbackParameters.speed)
        }

        override fun onPlayerError(error: PlaybackException) {
            stateReducer.onPlayerError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            stateReducer.onContentStateChanged(playWhenReady, playbackState)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Only width and height are passed to the reducer.
            stateReducer.onVideoSizeChanged(
                videoSize.width,
                videoSize.height
            )
        }
    }

    /**
     * This field is declared after listeners and state, because addStateListener reads both during
     * construction. Registering here means tracking receives the initial state at once. The
     * amaliaPlayer setter also attaches it to the engine as an analytics listener.
     */
    val tracking: StateMachineTracking = stateMachineTrackingFactory.create(
        playerKey = playerManager.key,
        reducerType = playerManager.type.toReducerType()
    ).also { tracking ->
        addStateListener(tracking)
    }

    /**
     * The result is a new mutable map filled from the default ad tag properties for the current
     * state key. Changes to it do not affect the source map.
     */
    private fun getAdTagProperties(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            putAll(McdpgAdTagProperties.DEFAULT.getProperties(this@StateMachine.getKey()))
        }
    }

    /**
     * The key is read from the current state on every call, so it follows whichever state the
     * reducer last set.
     */
    private fun getKey(): String {
        return state.key
    }

    /**
     * Cancelling progressionJob ends the loop at its delay; clearing the flag ends it at the next
     * check.
     */
    private fun killProgressionFlow() {
        progressionFlowRunning = false
        progressionFlow = null
        progressionJob?.cancel()
        progressionJob = null
    }

    /**
     * This runs on every state change. A loop runs only while the state is Ready and playing; any
     * other state, or Ready while paused, stops it. A still-active job makes the method return
     * early, so repeated Ready-playing states keep a single loop.
     */
    private fun maybeStartProgressionFlow() {
        when (state) {
            is ContentState.Ready -> {
                if (state.isPlaying) {
                    if (progressionJob?.isActive == true) return
                    progressionJob = io.launch {
                        // A new loop is only launched when no active one exists, so
                        // progressionJob always refers to the running loop.
                        if (!progressionFlowRunning) {
                            // The flag is set before the flow is created, because the loop in
                            // createProgressionFlow exits at once while the flag is false.
                            progressionFlowRunning = true
                            progressionFlow = createProgressionFlow()
                            // collect suspends for the whole life of the loop. It returns or is
                            // cancelled only through killProgressionFlow.
                            progressionFlow?.collect()
                        }
                    }
                } else {
                    killProgressionFlow()
                }
            }
            else -> killProgressionFlow()
        }
    }

    /**
     * The reducer is told about the error before any listener receives onError.
     */
    private fun onAmaliaException(e: AmaliaException) {
        stateReducer.onAmaliaException(e)

        for (listener in listeners) {
            listener.onError(e)
        }
    }

    /**
     * The player type maps one to one: Audio becomes AudioTracking and Video becomes
     * VideoTracking.
     */
    private fun PlayerManagerType.toReducerType(): AmaliaPlayerTrackingReducerType {
        return when (this) {
            PlayerManagerType.Audio -> AmaliaPlayerTrackingReducerType.AudioTracking
            PlayerManagerType.Video -> AmaliaPlayerTrackingReducerType.VideoTracking
        }
    }

    private fun updateAdProgress() {
        for (listener in listeners) {
            listener.onAdProgressChanged(adProgress)
        }
    }

    private fun updateProgress() {
        for (listener in listeners) {
            listener.onProgressChanged(progress)
        }
    }

    /**
     * maybeStartProgressionFlow runs before any listener, so the loop follows the new state even
     * if a listener throws. Listeners are notified in three passes: every listener gets
     * onStateChanged before any gets onAdStateChanged, and then onUiStateChanged. An exception
     * anywhere is logged and ends the remaining notifications for this change.
     */
    private fun updateState() {
        maybeStartProgressionFlow()

        try {
            when (state) {
                is ContentState.Ready, is ContentState.Buffering, is ContentState.Fetching -> {
                    // Ready, Buffering and Fetching count as use, so they stamp the manager's
                    // timeLastUsed with the wall-clock time in milliseconds.
                    playerManager.timeLastUsed = System.currentTimeMillis()
                }

                is ContentState.Completed -> {
                    // A Completed state marks the source completed and resets its saved progress.
                    // These are two separate global launches, so the order in which they run is
                    // not fixed.
                    playerManager.sourceKey?.let {
                        runUncancellable {
                            playerHistoryRepository.markCompleted(it)
                        }

                        runUncancellable {
                            playerHistoryRepository.resetProgress(it)
                        }
                    }
                }
                else -> {
                    // Do nothing
                }
            }

            for (listener in listeners) {
                listener.onStateChanged(state)
            }

            for (listener in listeners) {
                listener.onAdStateChanged(getKey(), state.adState)
            }

            for (listener in listeners) {
                listener.onUiStateChanged(state.ui)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("Something went wrong when updating the state")
        }
    }

    private fun updateVideoFormat() {
        for (listener in listeners) {
            listener.onVideoFormatChanged(videoFormat)
        }
    }

    /**
     * The listener receives the current state immediately, even when it is already registered, and
     * is stored at most once. It gets no ad or UI state until the next change.
     */
    fun addStateListener(listener: StateListener) {
        listener.onStateChanged(state)
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Tracking sees every call, including a null event; only a non-null event reaches the ad
     * reducer.
     */
    fun onAdErrorEvent(adErrorEvent: AdErrorEvent?) {
        tracking.onAdErrorEvent(getKey(), adErrorEvent)

        adErrorEvent?.let {
            adStateReducer.onAdErrorEvent(it)
        }
    }

    /**
     * The pattern is the same as for ad errors: tracking gets the possibly null event, and the
     * reducer gets only non-null events.
     */
    fun onAdEvent(adEvent: AdEvent?) {
        tracking.onAdEvent(adEvent)

        adEvent?.let {
            adStateReducer.onAdEvent(it)
        }
    }

    fun onAdStopped() {
        tracking.onAdStopped()
        adStateReducer.onAdStopped()
    }

    /**
     * A null loaded event is reported to tracking and then ignored.
     */
    fun onAdsLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent?) {
        tracking.onAdsLoaded(adsManagerLoadedEvent)

        adsManagerLoadedEvent?.let {
            adStateReducer.onAdsLoaded(it)
        }
    }

    fun onAnalyticsEvent(event: AnalyticsEvent) {
        for (listener in listeners) {
            listener.onAnalyticsEvent(event)
        }
    }

    fun onAppEnteredBackground() {
        for (listener in listeners) {
            listener.onAppEnteredBackground()
        }
    }

    fun onAppEnteredForeground() {
        for (listener in listeners) {
            listener.onAppEnteredForeground()
        }
    }

    fun onControlClicked(control: Control) {
        for (listener in listeners) {
            listener.onControlClicked(control)
        }
    }

    /**
     * Every exception ends up as an AmaliaException, because anything else is wrapped in
     * AmaliaInternalException. Listeners therefore only ever receive AmaliaException in onError.
     */
    fun onException(exception: Exception) {
        log("Exception : $exception")

        if (exception is AmaliaException) {
            onAmaliaException(exception)
        } else {
            onAmaliaException(AmaliaInternalException(exception))
        }
    }

    fun onFetchAdTagResult(result: AmaliaResult<Ad.Target>) {
        tracking.onFetchAdTagResult(getKey(), result)
        stateReducer.onFetchAdTagResult(result)
    }

    fun onFetchOmnyClipResult(result: AmaliaResult<Clip>) {
        tracking.onFetchOmnyClipResult(result)
        stateReducer.onFetchOmnyClipResult(result)
    }

    /**
     * On success, the fetched episode is also published as available, flagged as cached and not a
     * refresh. A failure reaches only tracking and the reducer.
     */
    fun onFetchPodcastEpisodeResult(result: AmaliaResult<MyChannelsPodcastEpisode>) {
        tracking.onFetchPodcastEpisodeResult(result)
        stateReducer.onFetchPodcastEpisodeResult(result)

        if (result is AmaliaResult.Success) {
            onPodcastEpisodeAvailable(result.value.podcastEpisode, isCached = true, isRefresh = false)
        }
    }

    /**
     * On success, the fetched production info is also published as available, flagged as cached
     * and not a refresh.
     */
    fun onFetchProductionResult(result: AmaliaResult<ProductionInfo>) {
        tracking.onFetchProductionResult(getKey(), result)
        stateReducer.onFetchProductionResult(result)

        if (result is AmaliaResult.Success) {
            onProductionInfoAvailable(result.value, isCached = true, isRefresh = false)
        }
    }

    /**
     * The source is added to player history in the global scope, so this method returns before the
     * write happens.
     */
    fun onFirstProgress(source: AmaliaMediaSource) {
        tracking.onFirstProgress(source)
        runUncancellable {
            playerHistoryRepository.addSource(source)
        }
    }

    fun onInsufficientConsentGiven() {
        tracking.onInsufficientConsentGiven()
        adStateReducer.onInsufficientConsentGiven()
    }

    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        isCached: Boolean,
        isRefresh: Boolean
    ) {
        tracking.onPodcastEpisodeAvailable(podcastEpisode, isCached, isRefresh)
        stateReducer.onPodcastEpisodeAvailable(podcastEpisode, isCached, isRefresh)
    }

    /**
     * A non-null request only triggers onPrepare on the ad reducer; the request itself is not
     * passed on.
     */
    fun onPrepareAd(adsRequest: AdsRequest?) {
        tracking.onPrepareAd(adsRequest)

        adsRequest?.let {
            adStateReducer.onPrepare()
        }
    }

    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo,
        isCached: Boolean,
        isRefresh: Boolean
    ) {
        tracking.onProductionInfoAvailable(productionInfo, isCached, isRefresh)
        stateReducer.onProductionInfoAvailable(productionInfo, isCached, isRefresh)
    }

    fun onStartFetchAdTag() {
        tracking.onStartFetchAdTag(getKey())
        stateReducer.onStartFetchAdTag()
    }

    fun onStartFetchOmnyClip() {
        tracking.onStartFetchOmnyClip()
        stateReducer.onStartFetchOmnyClip()
    }

    fun onStartFetchPodcastEpisode() {
        tracking.onStartFetchPodcastEpisode()
        stateReducer.onStartFetchPodcastEpisode()
    }

    fun onStartFetchProduction() {
        tracking.onStartFetchProduction(getKey())
        stateReducer.onStartFetchProduction()
    }

    /**
     * Tracking is told first, while it is still a registered listener. Clearing amaliaPlayer
     * detaches both engine listeners, and the progress loop is stopped before all listeners are
     * dropped.
     */
    fun release() {
        tracking.onRelease()

        stateReducer.release()
        amaliaPlayer = null
        killProgressionFlow()
        listeners.clear()
    }

    /**
     * Removing a listener that is not registered has no effect.
     */
    fun removeStateListener(listener: StateListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * The ad reducer is reset before the content reducer.
     */
    fun reset() {
        adStateReducer.reset()
        stateReducer.reset()
    }

    /**
     * The reducer gets the new source first. Tracking is told last, with ad tag properties keyed
     * by the state key as it stands after the reducer has run.
     */
    fun updateSource(playerKey: String, mediaSource: AmaliaMediaSource?) {
        stateReducer.updateSource(playerKey = playerKey, source = mediaSource)

        mediaSource.let {
            // A null source, or a source that is not a ProductionMediaSource, skips this step. A
            // ProductionMediaSource carrying productionInfo publishes that info as not cached and
            // as a refresh.
            if (it is ProductionMediaSource) {
                it.productionInfo?.let { productionInfo ->
                    onProductionInfoAvailable(
                        productionInfo = productionInfo,
                        isCached = false,
                        isRefresh = true
                    )
                }
            }
        }

        tracking.onUpdateMediaSource(mediaSource, getAdTagProperties())
    }

    fun onAdPlayerReady() {
        // No need to do anything here yet
    }

    fun onAdsBuffering() {
        // No need to do anything here yet
    }

    fun onArticleAudioMediaSourceResolved() {
        stateReducer.onArticleAudioMediaSourceResolved()
    }

    fun onInitPlayerManager() {
        tracking.onInitPlayerManager()
    }

    fun onPrepareContent(source: AmaliaMediaSource?) {
        tracking.onPrepareContent(source)
    }

    /**
     * The progress loop calls this on the main scope once per tick, and the reducer works out the
     * progress.
     */
    fun syncProgress() {
        stateReducer.onProgress()
    }

    /**
     * The lambda runs against the UI state held by the reducer.
     */
    fun updateFullscreen(isFullscreen: Boolean) {
        stateReducer.updateUiState { this.isFullscreen = isFullscreen }
    }

    fun updateSpeed(value: Float) {
        stateReducer.updateSpeed(value)
    }

    fun updateVolume(value: Float) {
        stateReducer.updateVolume(value)
    }

    /**
     * The flow emits nothing and only loops. Each pass launches syncProgress on the main scope
     * without waiting for it, then waits for the interval. The interval is read from settings on
     * every pass, so a new value applies from the next tick. The loop ends at the delay when the
     * job is cancelled, or at the next check once the flag is cleared.
     */
    private fun createProgressionFlow(): Flow<Progress> {
        return flow {
            while (progressionFlowRunning) {
                main.launch {
                    syncProgress()
                }

                val progressionInterval = module.settings.progressionInterval
                delay(progressionInterval)
            }
        }
    }

    /**
     * Launches [block] in the global scope, so it is not cancelled together with this state machine's scopes.
     */
    private fun runUncancellable(
        block: suspend () -> Unit,
    ) {
        // The caller returns before block runs, and nothing keeps the launched job.
        GlobalScope.launch {
            block()
        }
    }

    /**
     * Every dependency is fetched from the shared Koin instance when create is called, so the Koin
     * context must be available by then. The io and main dispatchers are told apart by their
     * qualifiers.
     */
    class Factory {

        fun create(
            playerManager: PlayerManagerLegacy
        ) = StateMachine(
            playerManager = playerManager,
            stateMachineTrackingFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<StateMachineTrackingFactory>(),
            playerHistoryRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<PlayerHistoryRepository>(),
            contentMetadataFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<ContentMetadata.Factory>(),
            module = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<AmaliaPlayerCommonModule>(),
            ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}
