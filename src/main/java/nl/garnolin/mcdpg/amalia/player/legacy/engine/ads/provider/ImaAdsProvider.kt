/*
 * Runs IMA ad playback for the legacy player. Construction builds an ExoAdPlayer, wraps it in an
 * ad display container over the ad stack's overlay, and creates an AdsLoader that has the error
 * and loaded listeners attached. prepare() turns adTag into an AdsRequest for that loader. When
 * ads load, the resulting AdsManager gets the same error listener plus the event listener, is
 * initialised, and is started on LOADED. Every ad event and error goes to the player's state
 * machine first; content pause and resume are then posted to the main thread through a throttle.
 * release() tears down the player, loader and manager, and its flag decides whether later resume
 * requests and foreground or background changes still take effect.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider

import android.content.Context
import android.os.Handler

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoAdPlayer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerProvider
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * IMA adplayback provider.
 * Used internally to handle adplayback.
 */
internal class ImaAdsProvider(
    private val playerManager: PlayerManagerLegacy,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    adSettingsStateHolder: AdSettingsStateHolder =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    private val sdkSettings: AmaliaSdkSettings =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    private val moduleRegistry: AmaliaModuleRegistry =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    mainDispatcher: CoroutineDispatcher =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
            .get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
    exoPlayerProvider: ExoPlayerProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    private val context: Context =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) : IAdsProvider, VideoAdPlayer.VideoAdPlayerCallback {
    /**
     * prepare() does nothing while this is null, so a tag must be assigned before prepare() is
     * called.
     */
    override var adTag: Ad? = null
    /**
     * Assigned once in init from the state holder; it supplies the VAST load timeout and the
     * redirect limit.
     */
    private val adSettings: AdSettings
    /**
     * Non-null only between the loaded callback and release(); every use is null-safe, so pause,
     * play and click before loading are no-ops.
     */
    private var adsManager: AdsManager? = null
    private var adsLoader: AdsLoader? = null
    private var adDisplayContainer: AdDisplayContainer? = null
    /**
     * Remembered apart from the manager so that onAdProgress can pause the ad again.
     */
    private var isPaused = false
    /**
     * Set by release(); while true, content resume requests and the listener's queue pause and
     * resume are ignored.
     */
    private var isReleasing = false
    internal val listeners: MutableSet<IAdsProvider.AdsListener> = mutableSetOf()
    val mainHandler: Handler
    /**
     * Milliseconds timestamp read and written by postToMain; after a delayed post it holds a time
     * in the future.
     */
    var lastPost: Long = 0L

    /**
     * The state machine receives every event, including types this switch ignores, before any
     * local handling.
     */
    private val adListener: ImaAdEventQueueListener =
        ImaAdEventQueueListener { adEvent ->

            playerManager.stateMachine.onAdEvent(adEvent)

            when (adEvent.type) {
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                    log("[AdsProvider] content resume isReleasing........ $isReleasing")
                    // Skipped during a releasing teardown, so content is not restarted by the
                    // SDK's resume request.
                    if (!isReleasing) {
                        postToMain {
                            playerManager.playContent()
                        }
                    }
                    logEvent("AdEventType.CONTENT_RESUME_REQUESTED")
                }
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    logEvent("AdEventType.ALL_ADS_COMPLETED")
                    // Passing false clears isReleasing, so later resume requests still play
                    // content and foreground or background changes still reach the event queue.
                    release(false)
                }
                AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                    logEvent("AdEventType.PAUSE_REQUESTED")
                    postToMain {
                        playerManager.pauseContent()
                    }
                }
                AdEvent.AdEventType.COMPLETED -> logEvent("AdEventType.COMPLETED")
                AdEvent.AdEventType.AD_PROGRESS -> {
                    logEvent("AdEventType.ADPROGRESS")
                }
                AdEvent.AdEventType.PAUSED -> logEvent("AdEventType.PAUSED")
                AdEvent.AdEventType.LOADED -> {
                    logEvent("AdEventType.LOADED")
                    // The manager only starts once the SDK reports LOADED, after init() in the
                    // loaded listener.
                    adsManager?.start()
                    layoutOverlay()
                }
                AdEvent.AdEventType.STARTED -> {
                    logEvent("AdEventType.STARTED")
                    layoutOverlay()
                }
                AdEvent.AdEventType.RESUMED -> {
                    logEvent("AdEventType.RESUMED")
                    layoutOverlay()
                }
                AdEvent.AdEventType.CLICKED -> logEvent("AdEventType.CLICKED")
                AdEvent.AdEventType.SKIPPED -> logEvent("AdEventType.SKIPPED")
                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> log("Ad break fetch error")
                else -> {}
            }
        }

    /**
     * This listener is attached to both the loader and the manager, so any ad error from either
     * falls back to playing content after the state machine sees it.
     */
    private val adErrorListener =
        AdErrorEvent.AdErrorListener { thisAdErrorEvent ->
            playerManager.stateMachine.onAdErrorEvent(thisAdErrorEvent)
            postToMain {
                playerManager.playContent()
            }
        }

    /**
     * The manager's listeners are attached before init(), which uses default rendering settings
     * from the factory.
     */
    private val adLoadedListener =
        AdsLoader.AdsLoadedListener { manager ->
            playerManager.stateMachine.onAdsLoaded(manager)
            adsManager = manager.adsManager
            adsManager?.addAdErrorListener(adErrorListener)
            adsManager?.addAdEventListener(adListener)
            adsManager?.init(sdkFactory.createAdsRenderingSettings())
        }

    private var adPlayer: ExoAdPlayer? = null

    /**
     * Kotlin runs property initializers and init blocks in source order, so the three listeners
     * above already exist when createAdDisplayContainer registers them with the loader.
     */
    init {
        adSettings = adSettingsStateHolder.adSettings
        adPlayer =
            ExoAdPlayer(
                playerManager,
                mainDispatcher,
                exoPlayerProvider,
                context,
            ).also {
                it.addCallback(this)
                createAdDisplayContainer(
                    it,
                    createSdkSettings(adSettings),
                )
            }

        // Bound to the context's main looper, so every runnable passed to postToMain runs on the
        // UI thread.
        mainHandler = Handler(context.mainLooper)
    }

    /**
     * Returns Unit once release() has cleared the ad player.
     */
    override fun bind() = adPlayer?.bind() ?: Unit

    override fun setVolume(volume: Float) {
        adPlayer?.setCurrentVolume(volume)
    }

    /**
     * Reports the ad player's ExoPlayer content duration, or 0 when the ad player or its ExoPlayer
     * is null; position below follows the same rule.
     */
    override val length: Long
        get() = adPlayer?.exo?.contentDuration ?: 0

    override val position: Long
        get() = adPlayer?.exo?.contentPosition ?: 0

    override fun setIsFullscreen(isFullscreen: Boolean) {
    }

    /**
     * Must run before prepare(): it creates the loader that requestAds is called on.
     */
    private fun createAdDisplayContainer(
        adPlayer: ExoAdPlayer,
        sdkSettings: ImaSdkSettings,
    ) {
        val adStackManager = playerManager.adPlayerManager.adStackManager
        // The container is built through the factory's static method rather than the injected
        // factory instance.
        adDisplayContainer =
            ImaSdkFactory.createAdDisplayContainer(
                adStackManager.adOverlayContainer,
                adPlayer,
            )

        val friendlyObstructions = adStackManager.getFriendlyObstructions()
        for (feature in friendlyObstructions) {
            adDisplayContainer?.registerFriendlyObstruction(feature)
        }

        // The non-null assertion relies on the container assigned a few lines above.
        adsLoader =
            sdkFactory
                .createAdsLoader(
                    context,
                    sdkSettings,
                    adDisplayContainer!!,
                ).also {
                    it.addAdErrorListener(adErrorListener)
                    it.addAdsLoadedListener(adLoadedListener)
                }
    }

    /**
     * Builds a request whose URL comes from either Ad variant and whose VAST timeout is the
     * settings value converted to Float.
     */
    private fun createRequest(adTag: Ad): AdsRequest =
        sdkFactory
            .createAdsRequest()
            .apply {
                setVastLoadTimeout(adSettings.loadVideoTimeout.toFloat())
                setAdTagUrl(
                    when (adTag) {
                        is Ad.Target -> adTag.url
                        is Ad.Url -> adTag.url
                    }
                )
                // The SDK polls this for content progress; while content is Idle or Fetching it
                // gets VIDEO_TIME_NOT_READY, and otherwise the content state's position and
                // duration.
                setContentProgressProvider(ContentProgressProvider {
                    when (val contentState = playerManager.contentState) {
                        is ContentState.Idle,
                        is ContentState.Fetching,
                        -> VideoProgressUpdate.VIDEO_TIME_NOT_READY
                        else -> VideoProgressUpdate(contentState.progress.position, contentState.progress.duration)
                    }
                })
            }

    /**
     * Combines the SDK-wide language with the ad-specific redirect limit.
     */
    private fun createSdkSettings(adSettings: AdSettings): ImaSdkSettings =
        sdkFactory
            .createImaSdkSettings()
            .apply {
                language = sdkSettings.language
                maxRedirects = adSettings.maxRedirects
            }

    private fun layoutOverlay() {
        // The overlay's children are forced to lay out only when the module registry reports
        // hasInstalledContainingRn; without that the call does nothing.
        if (moduleRegistry.hasInstalledContainingRn) {
            adDisplayContainer?.adContainer?.let { adContainer ->
                adContainer.forceLayoutChildren()
            }
        }
    }

    fun postToMain(runnable: () -> Unit) {
        // Throttles main-thread posts: a post more than 200 ms after the last immediate one runs
        // at once and records the time, while any closer post is delayed by 200 ms and records its
        // own time plus 200 ms as lastPost, so a later immediate post cannot run before it. With
        // lastPost at 1000, a call at 1100 runs near 1300 and one at 1250 runs near 1450.
        if (System.currentTimeMillis() - MIN_MAIN_THREAD_POST_INTERVAL_MS > lastPost) {
            mainHandler.post {
                runnable.invoke()
            }
            lastPost = System.currentTimeMillis()
        } else {
            mainHandler.postDelayed({
                runnable()
            }, MIN_MAIN_THREAD_POST_INTERVAL_MS)
            lastPost = System.currentTimeMillis() + MIN_MAIN_THREAD_POST_INTERVAL_MS
        }
    }

    fun logEvent(
        event: String,
        exception: Exception? = null,
    ) {
    }

    override fun pause() {
        // isPaused is set even when no manager exists yet, so a later progress callback still
        // pauses the ad.
        adsManager?.pause()
        isPaused = true
    }

    override fun play() {
        adsManager?.resume()
        isPaused = false
    }

    override fun onOpenAdLink() {
        adsManager?.clicked()
    }

    override fun onPause(adMediaInfo: AdMediaInfo) = Unit

    override fun onPlay(adMediaInfo: AdMediaInfo) = Unit

    override fun onResume(adMediaInfo: AdMediaInfo) = Unit

    override fun onLoaded(adMediaInfo: AdMediaInfo) = Unit

    override fun onBuffering(adMediaInfo: AdMediaInfo) = Unit

    override fun onVolumeChanged(
        adMediaInfo: AdMediaInfo,
        percentage: Int,
    ) = Unit

    override fun onEnded(adMediaInfo: AdMediaInfo) = Unit

    override fun onError(adMediaInfo: AdMediaInfo) = Unit

    /**
     * While isPaused holds, each progress report pauses the manager again, so an ad that keeps
     * reporting progress after pause() is stopped once more.
     */
    override fun onAdProgress(
        adMediaInfo: AdMediaInfo,
        adProgress: VideoProgressUpdate,
    ) {
        if (isPaused) adsManager?.pause()
    }

    override fun onContentComplete() = Unit

    override fun prepare() {
        // The state machine sees the request before the loader sends it; with a null tag no
        // request is made.
        adTag?.let { theTag ->
            val request = createRequest(theTag)
            playerManager.stateMachine.onPrepareAd(request)
            adsLoader?.requestAds(request)
        }
    }

    /**
     * Teardown order is ad player, loader, then manager. The callback is removed before the player
     * reference is dropped, and afterwards pause, play, prepare and bind become no-ops because
     * their references are null.
     */
    override fun release(isReleasing: Boolean) {
        this.isReleasing = isReleasing
        adPlayer?.release()
        adsLoader?.release()
        adsManager?.destroy()
        adsManager = null
        adPlayer?.removeCallback(this)
        adPlayer = null
        adsLoader = null
    }

    override fun onEnteredForeground() {
        // The event queue resumes only if no releasing teardown is in progress.
        if (!isReleasing) adListener.resume()
    }

    override fun onEnteredBackground() {
        if (!isReleasing) adListener.pause()
    }

    companion object {
        /**
         * Minimum gap postToMain keeps between main-thread posts.
         */
        private const val MIN_MAIN_THREAD_POST_INTERVAL_MS: Long = 200
    }
}
