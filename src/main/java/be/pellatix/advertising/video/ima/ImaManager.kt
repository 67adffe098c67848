/*
 * Loads one IMA ad response, plays it inside a black container that is added to this view while
 * the ad runs, and mirrors ad state into the shared VideoState. Construction builds the AdsLoader
 * and wires VideoState's resume, pause and mute callbacks back into this manager. requestAds sends
 * the request, and the loaded listener stores and initialises the AdsManager. handleAdEvent then
 * starts playback, shows or hides the container and tears everything down when all ads complete.
 * Because destroyAds nulls the loader, a later requestAds rebuilds the player, callbacks and
 * loader from scratch.
 */
package be.pellatix.advertising.video.ima

import ads.banner.AdResponseListener
import ads.banner.Logger2
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdEvent2.AdStateEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import be.pellatix.advertising.video.player.ImaVideoAdPlayer
import be.pellatix.advertising.video.player.ImaPlayerCallbacks
import be.pellatix.advertising.video.player.VideoState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Controller for displaying an ad.
 * Will show the container and place the player in the container.
 * Pauses and resumes the video and allows the ad video to take over.
 * Will start the ad when it's ready.
 */
class ImaManager(
    context: Context,
    private val adResponseListener: AdResponseListener,
    private val videoState: VideoState,
    private val adsResponse: String?,
    private var startOnLoad: Boolean,
    private val startMuted: Boolean,
    private val lifecycle: Lifecycle,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    private val adVideoContainer: FrameLayout = FrameLayout(context),
    private var player: ImaVideoAdPlayer = ImaVideoAdPlayer(adVideoContainer, videoState),
    private var imaPlayerCallbacks: ImaPlayerCallbacks = ImaPlayerCallbacks(videoState),
) : FrameLayout(context), DefaultLifecycleObserver {
    /**
     * Null after destroyAds; requestAds treats null as the signal to rebuild player and loader.
     */
    private var adsLoader: AdsLoader? = null
    /**
     * Pending reset of the interacting flag, kept so a newer tap can cancel an older timer.
     */
    private var interactionJob: Job? = null
    private var adsManager: AdsManager? = null

    /**
     * True from requestAds until destroyAds, so repeated requests return early while an ad is
     * outstanding or playing.
     */
    private var requested = false

    /**
     * Kept as fields so destroyAds removes the same listener instances it added.
     */
    private val errorListener = AdErrorEvent.AdErrorListener { handleAdError(it) }
    private val eventListener = AdEvent.AdEventListener { handleAdEvent(it) }

    companion object {
        /**
         * Passes only the required arguments, so the SDK factory, container, player and callbacks
         * take their defaults.
         */
        fun create(
            context: Context,
            adResponseListener: AdResponseListener,
            videoState: VideoState,
            adsResponse: String?,
            startOnLoad: Boolean,
            startMuted: Boolean,
            lifecycle: Lifecycle,
        ): ImaManager = ImaManager(
            context,
            adResponseListener,
            videoState,
            adsResponse,
            startOnLoad,
            startMuted,
            lifecycle,
        )
    }

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
        adVideoContainer.id = AdViewIds.adVideoContainer
        adVideoContainer.layoutParams = this.layoutParams
        adVideoContainer.setBackgroundColor(Color.BLACK)
        // Runs after the property initialisers, so the player and container it wraps in the
        // display container already exist.
        initAdsLoader()
        // Registered last; androidx replays lifecycle events up to the current state, so onResume
        // may run at once.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
        player.syncPlayback()
    }
    override fun onPause(owner: LifecycleOwner) {
        player.syncPlayback()
    }
    override fun onStop(owner: LifecycleOwner) {}
    /**
     * After this the loader is null, so a later requestAds would build fresh objects.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        player.release()
        destroyAds()
        lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    /**
     * Request ads, creating a new player and loader when the loader was released.
     * Does nothing if ads were already requested.
     */
    fun requestAds() {
        if (requested) return

        // The old player is released and replaced before initAdsLoader, because the new display
        // container captures whichever player is current.
        if (adsLoader == null) {
            player.release()
            player = ImaVideoAdPlayer(adVideoContainer, videoState)
            imaPlayerCallbacks = ImaPlayerCallbacks(videoState)
            initAdsLoader()
        }

        // Set before the request so a second call during loading does nothing.
        requested = true
        player.addCallback(imaPlayerCallbacks)

        // Inside run, the inner requestAds call resolves to AdsLoader.requestAds, not to this
        // method.
        adsLoader?.run {
            val adsRequest = sdkFactory.createAdsRequest()
            adsRequest.setAdTagUrl("")
            if (adsResponse != null) {
                adsRequest.setAdsResponse(adsResponse)
            }
            requestAds(adsRequest)
        }
    }

    /**
     * Resumes the ads manager or starts ads when not running already.
     */
    fun resumeOrStart() {
        // An existing manager with a visible ad is resumed, otherwise started. Without a manager,
        // startOnLoad is forced true so the LOADED event starts playback. This holds even if
        // requestAds returns early because a request is already pending.
        when {
            adsManager != null -> {
                when (videoState.adVisible().value) {
                    true -> adsManager?.resume()
                    else -> adsManager?.start()
                }
            }
            else -> {
                startOnLoad = true
                requestAds()
            }
        }

        // Both flags are cleared on every branch, including when playback only starts later on
        // LOADED.
        videoState.apply {
            paused().value = false
            pauseRequested().value = false
        }
    }

    /**
     * Pause the ad manager
     */
    fun suspendAds() {
        // Unlike pauseAd, this leaves pauseRequested untouched, so onContentResumed can still
        // restart the ad.
        pauseAdsManager()
    }

    /**
     * Resumes or starts the ad when it is paused and no pause was requested.
     */
    fun onContentResumed() {
        // Proceeds only when no pause was requested and paused is not false. For example,
        // pauseRequested false and paused true leads to resumeOrStart.
        if (videoState.pauseRequested().value == true || videoState.paused().value == false) return
        resumeOrStart()
    }

    private fun initAdsLoader() {
        adsLoader = sdkFactory.createAdsLoader(
            context,
            sdkFactory.createImaSdkSettings(),
            ImaSdkFactory.createAdDisplayContainer(
                adVideoContainer,
                player,
            ),
        ).apply {
            // Loader-level errors report the error code, mark the ad as failed and restore the
            // content.
            addAdErrorListener { adErrorEvent ->
                adResponseListener.onAdResponse(AdStateEvent.ImaError(adErrorEvent.error.errorCodeNumber))
                videoState.adFailed().value = true
                hideAdContainer()
            }
            // The manager is only initialised here; starting waits for the LOADED event in
            // handleAdEvent.
            addAdsLoadedListener { adsManagerLoadedEvent ->
                adsManager = adsManagerLoadedEvent.adsManager
                adsManager?.addAdErrorListener(errorListener)
                adsManager?.addAdEventListener(eventListener)

                val adsRenderingSettings = sdkFactory.createAdsRenderingSettings()
                // An empty set of UI elements is passed to the rendering settings.
                adsRenderingSettings.setUiElements(setOf())

                adsManager?.init(adsRenderingSettings)
            }
        }

        // Re-registered each time a loader is built, so VideoState always calls into this manager.
        videoState.apply {
            setOnResume { resumeOrStart() }
            setOnPause { pauseAd() }
            setOnMute { this@ImaManager.mute() }
            setOnUnmute { this@ImaManager.unmute() }
        }
    }

    /**
     * Manager-level errors also discard the current ad break before the content is restored.
     */
    private fun handleAdError(error: AdErrorEvent) {
        adResponseListener.onAdResponse(AdStateEvent.ImaError(error.error.errorCodeNumber))
        videoState.adFailed().value = true
        adsManager?.discardAdBreak()
        hideAdContainer()
    }

    private fun unmute() {
        try {
            videoState.muted().value = false
            player.unmute()
            notifyVolumeChanged()
        } catch (e: IllegalStateException) {
            Logger2.warn("Can't unmute the advertisement at this moment.", e)
        }
    }

    private fun mute() {
        try {
            videoState.muted().value = true
            player.mute()
            notifyVolumeChanged()
        } catch (e: IllegalStateException) {
            Logger2.warn("Can't mute the advertisement at this moment.", e)
        }
    }

    private fun pauseAd() {
        // Recording the request stops onContentResumed from restarting the ad on its own.
        videoState.pauseRequested().value = true
        pauseAdsManager()
    }

    private fun handleAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEventType.LOADED -> {
                if (startOnLoad) {
                    adsManager?.start()
                }
                // && binds before ||, so this reduces to muted being true and either startOnLoad
                // or startMuted being true. For example, muted true with both flags false leads to
                // unmute.
                if (startOnLoad && videoState.muted().value == true || startMuted && videoState.muted().value == true) {
                    mute()
                } else {
                    unmute()
                }
            }
            AdEventType.RESUMED -> videoState.paused().value = false
            AdEventType.PAUSED -> videoState.paused().value = true
            AdEventType.TAPPED -> onInteraction()
            AdEventType.CLICKED -> adResponseListener.onAdResponse(AdStateEvent.AdClicked)
            AdEventType.CONTENT_PAUSE_REQUESTED -> showAdContainer()
            AdEventType.CONTENT_RESUME_REQUESTED -> hideAdContainer()
            AdEventType.ALL_ADS_COMPLETED -> destroyAds()
            else -> {}
        }

        // Runs after the type-specific handling. Types that ImaEventKind maps are forwarded by
        // name, and a null result skips forwarding.
        ImaEventKind.fromType(adEvent.type)?.let { imaEvent ->
            adResponseListener.onAdResponse(AdStateEvent.ImaEvent(imaEvent.name))
        }
    }

    private fun notifyVolumeChanged() {
        // Volume changes are reported only while the ad is on screen.
        if (videoState.adVisible().value == true) {
            adResponseListener.onAdResponse(AdStateEvent.ImaEvent("VOLUME_CHANGE"))
        }
    }

    private fun showAdContainer() {
        // Adding the view and flipping adVisible together keeps pauseAdsManager and resumeOrStart
        // consistent with what is shown.
        addView(adVideoContainer)
        videoState.adVisible().value = true
        videoState.contentPlaying().value = false
    }

    /**
     * Content flags are restored before the container view is removed.
     */
    private fun hideAdContainer() {
        videoState.contentPlaying().value = true
        videoState.adVisible().value = false
        removeView(adVideoContainer)
    }

    private fun onInteraction() {
        // Each tap toggles the flag, so a second tap within the window clears it straight away.
        videoState.interacting().value = !videoState.interacting().value!!
        if (videoState.interacting().value == true) {
            // Any earlier timer is cancelled, so only the latest tap's 3000 ms countdown clears
            // the flag.
            interactionJob?.cancel()
            interactionJob = CoroutineScope(Dispatchers.Main).launch {
                // Wait for 3 seconds
                withContext(Dispatchers.IO) {
                    delay(3000L)

                    // Set interacting to false after 3 seconds
                    withContext(Dispatchers.Main) {
                        videoState.interacting().value = false
                    }
                }
            }
        }
    }

    /**
     * Clearing requested and nulling both SDK objects lets the next requestAds start over with a
     * new loader.
     */
    private fun destroyAds() {
        adsManager?.removeAdErrorListener(errorListener)
        adsManager?.removeAdEventListener(eventListener)
        adsManager?.destroy()
        adsManager = null

        requested = false
        adsLoader?.release()
        adsLoader = null
    }

    private fun pauseAdsManager() {
        // The manager is paused only while the ad is visible; otherwise nothing happens.
        if (adsManager != null && videoState.adVisible().value == true) {
            adsManager?.pause()
        }
    }
}
