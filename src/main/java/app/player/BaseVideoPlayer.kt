/*
 * Wraps a player for one media file and turns its callbacks into PlayerListener events, leaving
 * the actual start of playback to a subclass through startPlayback. createPlayer builds the media
 * source and player and must run before prepare, which play calls when needed. release tears the
 * player down but keeps the position, so a later createPlayer resumes there. startTracking polls
 * the player every 300 ms to report first progress, quartiles and progress, while
 * onPlaybackStateChanged reports readiness and completion. Flags such as prepared, ended and
 * trackingEnabled are shared by these paths, and several updates are posted to the main thread
 * through ThreadUtils.
 */
package app.player

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import tv.teads.android.exoplayer2.MediaItem
import tv.teads.android.exoplayer2.PlaybackException
import tv.teads.android.exoplayer2.PlaybackParameters
import tv.teads.android.exoplayer2.Player
import tv.teads.android.exoplayer2.Timeline
import tv.teads.android.exoplayer2.k_2
import tv.teads.android.exoplayer2.source.MediaSource
import tv.teads.android.exoplayer2.source.ProgressiveMediaSource
import tv.teads.android.exoplayer2.source.TrackGroupArray
import tv.teads.android.exoplayer2.trackselection.DefaultTrackSelector
import tv.teads.android.exoplayer2.trackselection.TrackSelectionArray
import tv.teads.android.exoplayer2.upstream.DefaultHttpDataSource
import tv.teads.android.exoplayer2.upstream.b_2
import tv.teads.android.exoplayer2.video.VideoSize
import tv.teads.sdk.utils.logger.TeadsLog

import util.SystemUtils
import util.ThreadUtils

abstract class BaseVideoPlayer(
    protected var context: Context,
    private var mediaFile: MediaFile,
    protected var listener: PlayerListener?
) : VideoPlayerControls, Player.Listener, View.OnTouchListener {

    /**
     * Null until createPlayer and again after release; most calls use ?. so they do nothing while
     * it is null.
     */
    protected var player: k_2? = null
    /**
     * Built by createPlayer; prepare does nothing while it is null.
     */
    private var mediaSource: MediaSource? = null

    /**
     * Stays 0 until onVideoSizeChanged stores a ratio that differs from it.
     */
    protected var aspectRatio = 0f
    protected var container: ViewGroup? = null
    protected var handler: Handler? = null

    /**
     * Set by play and cleared by pause; subclasses can read it in startPlayback.
     */
    protected var playRequested = false
    /**
     * Guards prepare so the media source is passed and prepare is called once per player; release
     * clears it.
     */
    private var prepared = false
    private var readyReported = false
    private var progressReported = false
    /**
     * Must be true for onFirstProgress to fire in startTracking; reset and release clear it.
     */
    protected var trackingEnabled = false
    /**
     * Set on STATE_ENDED so completion is reported once; reset and release clear it, and isPlaying
     * reads it.
     */
    protected var ended = false
    /**
     * Starts muted with volume 0, so createPlayer starts the player silent until updateVolume
     * runs.
     */
    private var muted = true
    private var volume = 0f

    private var timer: CountDownTimer? = null

    // Used to track playback progression
    private var currentPosition: Long = 0
    /**
     * Saved by release and applied by createPlayer's seekTo, so a rebuilt player resumes there; it
     * starts at 0.
     */
    private var seekPosition: Long = 0

    /**
     * Next threshold in ms; 0 means not yet computed, and the polling loop then sets it to a
     * quarter of the duration.
     */
    private var quartileInterval: Long = 0
    /**
     * Count of thresholds passed; values 1 to 3 select the quartile callbacks.
     */
    private var quartileIndex = 0
    /**
     * Makes the aspect ratio stored at most once per instance.
     */
    private var aspectApplied = false

    /**
     * True from ACTION_DOWN until the finger moves more than 10 px on either axis; decides whether
     * ACTION_UP counts as a click.
     */
    private var tapPending = false
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Only webm and mp4 are accepted; any other mime type throws out of createPlayer before a
     * player is built.
     */
    private fun createMediaSource(): MediaSource {
        val userAgent = SystemUtils.getUserAgent(context)
        return when (mediaFile.mimeType) {
            "video/webm", "video/mp4" -> {
                val dataSourceFactory =
                    b_2.a_2(
                        context,
                        DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                    )
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mediaFile.mediaFileURI))
            }
            else -> throw IllegalStateException("Unsupported mimeType: " + mediaFile.mimeType)
        }
    }

    /**
     * Does nothing before createPlayer or when already prepared; prepared is set between the two
     * player calls.
     */
    override fun prepare() {
        if (player != null && !prepared) {
            mediaSource?.let {
                player?.a(it)
                prepared = true
                player?.prepare()
            }
        }
    }

    /**
     * Does nothing while a player exists. Volume and position come from the fields, so a player
     * rebuilt after release keeps the mute state and resumes at seekPosition.
     */
    override fun createPlayer() {
        if (player == null) {
            mediaSource = createMediaSource()

            // Create a default TrackSelector
            val parameter = DefaultTrackSelector.ParametersBuilder(context)
                .setForceHighestSupportedBitrate(true)

            val trackSelector = DefaultTrackSelector(context)
            trackSelector.setParameters(parameter)

            player = k_2.b_2(context).o(trackSelector).g()
            player?.c(this)
            player?.volume = if (muted) 0f else volume
            player?.seekTo(seekPosition)
        }
    }

    /**
     * If createPlayer has not run, prepare does nothing, yet playRequested is still set and
     * startPlayback still runs.
     */
    override fun play() {
        if (!prepared) {
            prepare()
        }

        playRequested = true
        startPlayback()
    }

    /**
     * The listener hears onPaused at once, while playWhenReady changes later on the main thread.
     */
    override fun pause() {
        playRequested = false
        listener?.onPaused()
        ThreadUtils.runOnMainThread { player?.playWhenReady = false }
    }

    /**
     * Quartile counters are reset only when a player exists; the flags are cleared either way.
     */
    override fun reset() {
        ThreadUtils.runOnMainThread {
            ended = false
            player?.let {
                it.seekTo(0)
                quartileInterval = 0
                quartileIndex = 0
            }
            trackingEnabled = false
            progressReported = false
        }
    }

    /**
     * Flags are cleared at once, but the position save and release are posted to the main thread
     * with the captured instance, so player may already be null by then. The listener is dropped
     * first, so it gets no further callbacks.
     */
    override fun release() {
        TeadsLog.v(LOG_TAG, "release")
        ended = false
        trackingEnabled = false
        prepared = false

        player?.let {
            listener = null

            timer?.cancel()

            ThreadUtils.runOnMainThread {
                // Save current position
                seekPosition = it.currentPosition

                it.b(this)
                it.release()
            }

            // Stops the polling loop started by startTracking.
            handler?.removeCallbacksAndMessages(null)
        }

        player = null
    }

    private fun reportError(type: Int) {
        listener?.onError(type)
    }

    /**
     * Replaces any previous handler with one on the calling thread, which needs a Looper. Example:
     * duration 20000 gives thresholds 5000, 10000 and 15000; each poll passes at most one, firing
     * onFirstQuartile, onMidpoint and onThirdQuartile in turn.
     */
    fun startTracking() {
        handler = Handler()
        currentPosition = 0

        handler?.postDelayed(object : Runnable {
            override fun run() {
                // If the position has not changed, check again later
                if (player == null || currentPosition == player?.currentPosition) {
                    handler?.postDelayed(this, 300)
                    return
                }

                player?.let {
                    // Adjust current position
                    currentPosition = it.currentPosition

                    // Report the first progress
                    if (trackingEnabled && !progressReported && currentPosition > 0) {
                        listener?.onFirstProgress()
                        listener?.onPlaybackStarted(it.duration)

                        progressReported = true
                    }

                    // Computed on the first poll where the position moved, from the duration at
                    // that moment.
                    if (0L == quartileInterval) {
                        quartileInterval = it.duration / 4
                    }

                    // Report quartile events
                    if (it.currentPosition > quartileInterval) {
                        quartileIndex++
                        quartileInterval += it.duration / 4

                        // Index 4 and above pass silently; completion comes from the STATE_ENDED
                        // branch instead.
                        when (quartileIndex) {
                            1 ->
                                // Report firstQuartile
                                listener?.onFirstQuartile()
                            2 ->
                                // Report midpoint
                                listener?.onMidpoint()
                            3 ->
                                // Report thirdQuartile
                                listener?.onThirdQuartile()
                        }
                    }

                    // After the end, the final progress comes only from the STATE_ENDED branch.
                    if (!this@BaseVideoPlayer.ended)
                        listener?.onProgress(it.currentPosition)

                    // Clearing the handler here ends the loop, since the later postDelayed goes
                    // through a null handler.
                    if (currentPosition > it.duration) {
                        handler = null
                        return
                    }

                    handler?.postDelayed(this, 300)
                }
            }
        }, 300)
    }


    /*********
     * Player.Listener Overrides
     */

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlaybackStateChanged(playbackState: Int) {

        if (playbackState == Player.STATE_READY) {
            // readyReported is never cleared, so onReady, onDurationAvailable and the initial
            // volume happen once per instance, even after release; createPlayer sets the volume.
            if (!readyReported) {
                readyReported = true
                listener?.onReady()

                player?.let {
                    listener?.onDurationAvailable(it.duration)

                    // When muted, the stored volume is zeroed as well, so isMuted stays true.
                    if (muted) {
                        it.volume = 0f

                        volume = 0f
                    } else {
                        it.volume = volume
                    }
                }
            }
        } else if (playbackState == Player.STATE_ENDED) {
            // Reports the final position, then onComplete and onEnded, once until reset or release
            // clears ended.
            if (!ended) {
                ended = true
                player?.let {
                    listener?.onProgress(it.currentPosition)
                }
                listener?.onComplete()
                listener?.onEnded()
            }
        }
        TeadsLog.d(LOG_TAG, "Player state change : $playbackState")
    }

    /**
     * Any playback error is reported with error.d and then releases the player, so createPlayer
     * must run again before replay.
     */
    override fun O(error: PlaybackException) {
        this@BaseVideoPlayer.reportError(error.d)

        release()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onSeekProcessed() {}

    override fun onRenderedFirstFrame() {}

    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * Returning true on ACTION_DOWN claims the gesture so ACTION_UP arrives; a tap needs a down
     * and up with no move past 10 px while a player exists.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> if (tapPending) {
                if (Math.abs(touchDownX - event.x) > 10f
                    || Math.abs(touchDownY - event.y) > 10f
                ) {
                    tapPending = false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                tapPending = true

                return true
            }
            MotionEvent.ACTION_UP -> {

                if (tapPending && !isPlayerNull()) {
                    listener?.onClicked()
                    return true
                }
            }
        }

        return false
    }

    /**
     * The ratio is videoSize.d over videoSize.e, multiplied by videoSize.j when stored; once
     * stored, later sizes are only forwarded to the listener.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (!aspectApplied) {
            val newAspectRatio =
                videoSize.d.toFloat() / videoSize.e

            // Only scale if different
            if (aspectRatio != newAspectRatio) {
                aspectRatio = newAspectRatio * videoSize.j

                // Only apply once
                aspectApplied = true
            }
        }

        listener?.onVideoSizeChanged(videoSize.d, videoSize.e, videoSize.j)
    }

    /**
     * Volume 0 means muted. Without a player the values are only stored for createPlayer to apply,
     * and no mute callback fires.
     */
    override fun updateVolume(volume: Float) {
        ThreadUtils.runOnMainThread {
            muted = volume == 0f
            this.volume = volume

            player?.let {
                timer?.cancel()

                it.volume = this.volume

                if (this.volume == 0f) {
                    listener?.onMuted()
                } else {
                    listener?.onUnmuted()
                }
            }
        }
    }

    /**
     * True if either the stored volume is 0 or the muted flag is set.
     */
    override fun isMuted(): Boolean {
        return volume == 0f || muted
    }

    /**
     * Reflects playWhenReady rather than actual rendering; false without a player or after the
     * end.
     */
    open fun isPlaying(): Boolean {
        return (player?.playWhenReady ?: false) && !ended
    }

    open fun isPlayerNull(): Boolean {
        return player == null
    }


    /**
     * Called by play after playRequested is set.
     */
    protected abstract fun startPlayback()

    companion object {
        private const val LOG_TAG = "TeadsExoPlayer"
    }
}
