/*
 * Adapts an ExoPlayer to the IMA VideoAdPlayer interface, so IMA can load, play, pause and stop
 * ads on the ad renderer's texture view. loadAd prepares a progressive source from the ad URL, and
 * playAd starts a 250 ms progress timer. ExoPlayer state changes come back through
 * onPlayerStateChanged, which updates the idle, buffering and ready flags and the isPlaying
 * setter. Those flags, together with currentAd and hasPlayed, decide which IMA callback each
 * registered callback receives. Playback starts only when playerManager allows it, and release
 * stops the timer and frees ExoPlayer.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.media3.common.util.Util

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat

import androidx.media3.datasource.DefaultDataSourceFactory

import androidx.media3.exoplayer.analytics.AnalyticsListener

class ExoAdPlayer(
    private val playerManager: PlayerManagerLegacy,
    private val mainDispatcher: CoroutineDispatcher,
    private val exoPlayerProvider: ExoPlayerProvider,
    private val context: Context
) : VideoAdPlayer, Player.Listener {
    var currentAd: AdMediaInfo? = null
    var currentTexture: TextureView? = null
    var isIdle = true
    var isBuffering = false
    var isReady = false
    var hasPlayed = false

    var videoFormat = VideoFormat()
    var callbacks: ArrayList<VideoAdPlayer.VideoAdPlayerCallback> = ArrayList()
    private val exoAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * The setter fires onPlaying or onPaused only on a real change, so two state updates with
     * playWhenReady true report playing once.
     */
    var isPlaying = false
        set(value) {
            if (value != field) {
                field = value
                if (value) {
                    onPlaying()
                } else {
                    onPaused()
                }
            }
        }
    var timer: Timer? = null

    /**
     * Built once per instance with the ad analytics listener attached; a null source or null
     * playbackOptions leaves audio focus off.
     */
    val exo: ExoPlayer = run {
        // Audio focus is only handled when the source explicitly has autoMute set to false.

        var handleAudioFocus = false

        mediaSource?.let { mediaSource ->
            mediaSource.playbackOptions?.let {
                handleAudioFocus = it.autoMute == false
            }
        }

        exoPlayerProvider.builder(context).setAudioAttributes(
            exoAudioAttributes,
            handleAudioFocus
        ).build().apply {
            addAnalyticsListener(analyticsListener)
        }
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // Reports VIDEO_TIME_NOT_READY until the first STATE_READY sets isReady, then ExoPlayer's
        // position and duration in milliseconds.
        return if (!isReady) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(exo.currentPosition, exo.duration)
        }
    }

    override fun getVolume(): Int {
        // ExoPlayer volume runs from 0 to 1, so 0.5 is reported to IMA as 50.
        return (getCurrentVolume() * 100).toInt()
    }

    fun getCurrentVolume(): Float {
        return exo.volume
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        currentAd = adMediaInfo

        exo.addListener(this)
        exo.setVideoTextureView(textureView)

        val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, "examplevideo-ima-ads"))
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(adMediaInfo.url))

        // The two flags reset position and state so a new ad starts from zero; it prepares even
        // when playback is not yet allowed, leaving playWhenReady untouched.
        exo.prepare(videoSource, true, true)

        if (playerManager.isPlaybackAllowed()) {
            exo.playWhenReady = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Errors are forwarded only while an ad is current; with no currentAd they are dropped.
        currentAd?.let { ad ->
            callbacks.forEach {
                it.onError(ad)
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Setting isPlaying here is what raises onPlay, onResume or onPause; those stay silent
        // until isReady is true.
        isPlaying = playWhenReady

        playerManager.stateMachine.adStateReducer.onAdPlayerStateChanged(playWhenReady, playbackState)

        when (playbackState) {
            Player.STATE_BUFFERING -> {
                isBuffering = true
            }

            Player.STATE_ENDED -> {
                onEnded()
            }

            Player.STATE_READY -> {
                isIdle = false
                // If playWhenReady was already true before the first STATE_READY, the setter's
                // onPlaying was skipped, so it is replayed once here.
                val becameReady = !isReady
                isReady = true
                if (becameReady && isPlaying) {
                    onPlaying()
                }

                // After a buffering stall, playWhenReady is set again, but only if playerManager
                // still allows playback.
                if (isBuffering) {
                    isBuffering = false
                    if (playerManager.isPlaybackAllowed()) {
                        exo.playWhenReady = true
                    }
                }
            }

            Player.STATE_IDLE -> {
                isIdle = true
            }
        }
    }

    private fun onEnded() {
        val ad = currentAd ?: return

        callbacks.forEach {
            it.onEnded(ad)
        }
    }

    private fun onPaused() {
        if (!isReady) return

        val ad = currentAd ?: return
        callbacks.forEach {
            it.onPause(ad)
        }
    }

    private fun onPlaying() {
        // The first call after the player is ready sends onPlay, and hasPlayed turns later calls
        // into onResume; it is not reset in this class.
        if (!isReady) return

        callbacks.forEach {
            if (hasPlayed) {
                currentAd?.let { ad -> it.onResume(ad) }
            } else {
                currentAd?.let { ad ->
                    it.onPlay(ad)
                    hasPlayed = true
                }
            }
        }
        hasPlayed = true
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        currentAd = adMediaInfo
        // While buffering, the progress timer keeps running; otherwise pausing stops it until
        // playAd restarts it.
        if (!isBuffering) {
            stopTracking()
        }
        exo.playWhenReady = false
    }

    private fun startTracking() {
        // The guard keeps a single timer; progress is pushed every 250 ms after a 250 ms delay.
        if (timer != null) return

        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer thread. The callback list, the callbacks and the
                // adProgress read are moved to the main dispatcher.
                mainScope.launch {
                    callbacks.forEach { callback ->
                        currentAd?.let { ad ->
                            try {
                                callback.onAdProgress(ad, adProgress)
                            } catch (e: Exception) {
                                // Any exception from a callback cancels the timer, ending progress
                                // updates for every callback until playAd starts tracking again.
                                stopTracking()
                            }
                        }
                    }
                }
            }
        }

        timer?.schedule(timerTask, 250, 250)
    }

    private fun stopTracking() {
        // A cancelled Timer cannot be scheduled again, so it is nulled to let startTracking create
        // a fresh one.
        timer?.cancel()
        timer = null
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        isIdle = false
        currentAd = adMediaInfo

        startTracking()

        if (playerManager.isPlaybackAllowed()) {
            exo.playWhenReady = true
        }
    }

    override fun release() {
        stopTracking()
        exo.release()
    }

    fun setCurrentVolume(newVolume: Float) {
        exo.setAudioAttributes(exoAudioAttributes, newVolume > 0) // handle audio (focus) when un-muting only.
        exo.volume = newVolume
    }

    fun setIsMuted(isMuted: Boolean) {
        // The volume is set, then re-applied through setCurrentVolume so audio focus follows the
        // mute state; IMA is told 0 or 100 to match.
        exo.volume = if (isMuted) 0f else 1f
        setCurrentVolume(exo.volume)

        currentAd?.let { ad ->
            callbacks.forEach {
                it.onVolumeChanged(ad, if (isMuted) 0 else 100)
            }
        }
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        stopTracking()

        // Stop and clear drop the ad media; the ready, idle and hasPlayed flags are left as they
        // are.
        exo.stop()
        exo.clearMediaItems()
    }

    fun bind() {
        // Re-attaches ExoPlayer only when the renderer's texture view has changed since the last
        // bind.
        if (currentTexture != textureView) {
            exo.setVideoTextureView(textureView)
            currentTexture = textureView
        }

        // Posted so it runs after layout, when the parent's measured size is known; the view is
        // then sized to fill the parent.
        textureView.post {
            // set to parent frame layout size
            textureView.parent?.let { parent ->
                (parent as? ViewGroup)?.let {
                    textureView.layoutParams = textureView.layoutParams.apply {
                        height = it.measuredHeight
                        width = it.measuredWidth
                    }
                }
            }
        }
    }

    /**
     * Each access builds a new CoroutineScope on mainDispatcher, with no job kept or cancelled by
     * this class.
     */
    private val mainScope: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    private val mediaSource: AmaliaMediaSource?
        get() = playerManager.src

    private val analyticsListener: AnalyticsListener
        get() = playerManager.stateMachine.tracking.adPlayerAnalytics

    /**
     * Looked up on each access, so bind notices when the ad renderer supplies a different view.
     */
    private val textureView: TextureView
        get() = playerManager.adPlayerManager.adStackManager.getAdRenderer().adVideoLayer
}
