package be.pellatix.advertising.video.player

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * The player IMA plays ad media with: an ExoPlayer shown in a PlayerView inside [container].
 * It reports playback to the IMA callbacks, and plays only while [videoState] is neither paused
 * nor paused on request.
 */
class ImaVideoAdPlayer(
    private val container: FrameLayout,
    private val videoState: VideoState,
) : VideoAdPlayer {
    private val callbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()
    private val handler = Handler(Looper.getMainLooper())
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var adMediaInfo: AdMediaInfo? = null
    private var currentVolume = 1f

    private val progressTask = object : Runnable {
        override fun run() {
            val media = adMediaInfo ?: return
            val progress = getAdProgress()
            callbacks.forEach { it.onAdProgress(media, progress) }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val media = adMediaInfo ?: return
            when (playbackState) {
                Player.STATE_BUFFERING -> callbacks.forEach { it.onBuffering(media) }
                Player.STATE_READY -> callbacks.forEach { it.onLoaded(media) }
                Player.STATE_ENDED -> {
                    handler.removeCallbacks(progressTask)
                    callbacks.forEach { it.onEnded(media) }
                }
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val media = adMediaInfo ?: return
            handler.removeCallbacks(progressTask)
            callbacks.forEach { it.onError(media) }
        }
    }

    private fun ensurePlayer(): ExoPlayer = player ?: ExoPlayer.Builder(container.context).build().also { exoPlayer ->
        exoPlayer.addListener(listener)
        exoPlayer.volume = currentVolume
        player = exoPlayer
        playerView = PlayerView(container.context).apply {
            useController = false
            this.player = exoPlayer
            container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        this.adMediaInfo = adMediaInfo
        ensurePlayer().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(adMediaInfo.url)))
            prepare()
        }
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        val wasPaused = videoState.paused().value
        ensurePlayer().play()
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
        callbacks.forEach { if (wasPaused) it.onResume(adMediaInfo) else it.onPlay(adMediaInfo) }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        player?.pause()
        handler.removeCallbacks(progressTask)
        callbacks.forEach { it.onPause(adMediaInfo) }
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        player?.stop()
        handler.removeCallbacks(progressTask)
    }

    override fun release() {
        handler.removeCallbacks(progressTask)
        player?.removeListener(listener)
        player?.release()
        player = null
        playerView?.let { container.removeView(it) }
        playerView = null
        adMediaInfo = null
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        if (callback !in callbacks) callbacks += callback
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks -= callback
    }

    override fun getAdProgress(): VideoProgressUpdate {
        val exoPlayer = player ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        val duration = exoPlayer.duration
        if (duration <= 0L) return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        return VideoProgressUpdate(exoPlayer.currentPosition, duration)
    }

    override fun getVolume(): Int = (currentVolume * 100).toInt()

    fun mute() = setVolume(0f)

    fun unmute() = setVolume(1f)

    /** Follows the lifecycle: plays while the ad is shown and not paused, pauses otherwise. */
    fun syncPlayback() {
        val exoPlayer = player ?: return
        val shouldPlay = videoState.adVisible().value && !videoState.paused().value && !videoState.pauseRequested().value
        if (shouldPlay) exoPlayer.play() else exoPlayer.pause()
    }

    private fun setVolume(value: Float) {
        currentVolume = value
        player?.volume = value
        adMediaInfo?.let { media -> callbacks.forEach { it.onVolumeChanged(media, getVolume()) } }
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 250L
    }
}
