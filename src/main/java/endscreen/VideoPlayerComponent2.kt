/*
 * Plays a video asset inside a MediaView and relays player events to the core input. Construction
 * builds an optional progress bar, sound button and endscreen from the asset's settings, creates
 * the player controls with this component as listener, posts initialize and prepare to the UI
 * thread, and registers the optional views as creative progress listeners. attachMediaView hands
 * the media view to the player and then adds the overlays. Most player callbacks map to a single
 * adCoreInput call, while the PlayerControl methods (play, pause, mute, unmute, reset, release) go
 * to the player controls.
 */
package endscreen

import android.content.Context
import logging.Loggers
import app.player.MediaFile
import app.player.PlayerListener
import app.player.VideoPlayerControls
import player.VideoPlayerControlsImpl
import tv.teads.sdk.core.a_2
import tv.teads.sdk.core.components.f_2
import tv.teads.sdk.core.model.VideoAsset
import tv.teads.sdk.engine.bridges.PlayerBridge
import tv.teads.sdk.renderer.MediaView
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger
import tv.teads.sdk.utils.videoplayer.ProgressBar
import tv.teads.sdk.utils.videoplayer.SoundButton
import ui.UiThread
import vast.VastError
import vast.VastErrorCode

internal class VideoPlayerComponent2  constructor(
    videoAsset: VideoAsset,
    adCoreInput: a_2,
    context: Context,
    loggers: Loggers
) : VideoComponent2(
    videoAsset = videoAsset,
    adCoreInput = adCoreInput,
    context = context,
    loggers = loggers
), PlayerListener, PlayerBridge.PlayerControl {

    /**
     * The progress bar exists only when i().b() is true; otherwise it stays null and every later
     * use is skipped by a safe call.
     */
    private val progressBar: ProgressBar? = if (videoAsset.i().b()) {
        ProgressBar(context)
    } else {
        null
    }

    private val soundButton: SoundButton? = if (videoAsset.i().c().b()) {
        SoundButton(context)
    } else {
        null
    }

    private fun togglePlayPause() {
        // The branch depends on the player's mute state: a muted player leads to adCoreInput.i(),
        // an unmuted one to n().
        if (playerController.isMuted()) {
            adCoreInput.i()
        } else {
            adCoreInput.n()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so the controls exist before
     * the next init posts work to them and before endscreenView captures getCurrentFrame.
     */
    private val playerController: VideoPlayerControls = VideoPlayerControlsImpl(
        context = context,
        mediaFile = MediaFile(videoAsset.j(), videoAsset.e(), 0f),
        listener = this,
        isDebug = true
    )

    init {
        // Posting moves initialize and prepare to a later UI-thread turn, after the constructor
        // has finished.
        UiThread.post {
            playerController.initialize()
            playerController.prepare()
        }
    }

    /**
     * The endscreen is built only when i().a() is non-null; the !! below relies on that same
     * check.
     */
    private val endscreenView: EndscreenView? = if (videoAsset.i().a() != null) {

        EndscreenView(
            context = context,
            playerBitmap = EndscreenView.BitmapProvider(playerController::getCurrentFrame),
            settings = videoAsset.i().a()!!,
            actionListener = EndscreenActionListener(adCoreInput),
        )
    } else {
        null
    }

    init {
        // The sound button is registered wrapped with the skip delay in f_2. Because registration
        // order is the notification order, each progress tick reaches the sound wrapper first,
        // then the progress bar, then the endscreen.
        val skipDelay = videoAsset.i().c().a()

        soundButton?.let {
            addCreativeProgressListener(
                f_2(it, skipDelay)
            )
        }

        progressBar?.let {
            addCreativeProgressListener(it)
        }

        endscreenView?.let {
            addCreativeProgressListener(it)
        }

        // Taps on the sound button go through togglePlayPause, so the action taken depends on the
        // current mute state.
        soundButton?.apply {
            setOnClickListener {
                togglePlayPause()
            }
        }
    }

    override fun updateProgress(progress: Long) {
        progressBar?.b(progress)
    }

    fun setProgressVisible(show: Boolean) {
        if (show) {
            progressBar?.h()
        } else {
            progressBar?.g()
        }
    }


    /**
     * super clears the media view and runs onAttachMediaView before the overlays are added. Later
     * children of a FrameLayout draw above earlier ones, so the endscreen, added last, sits on
     * top.
     */
    override fun attachMediaView(mediaView: MediaView) {
        super.attachMediaView(mediaView)

        progressBar?.apply {
            mediaView.addView(progressBar)
        }

        soundButton?.apply {
            mediaView.addView(soundButton)
        }

        endscreenView?.apply {
            mediaView.addView(endscreenView)
        }
    }

    override fun pause() {
        playerController.pause()
    }

    override fun play() {
        playerController.play()
    }

    /**
     * Muting and unmuting set the volume to exactly 0 and 1 rather than storing or restoring an
     * earlier level.
     */
    override fun mute() {
        playerController.setVolume(0.0f)
    }

    override fun unmute() {
        playerController.setVolume(1.0f)
    }

    override fun release() {
        playerController.release()
    }

    /**
     * Player error codes map to VAST error codes by range, each carrying videoAsset.a() as
     * originVideo. For example, 1002 becomes a timeout, 2004 not found, and 3003 or 4003 a
     * displaying error, while 1004 or 3000 falls to UNDEFINED_ERROR.
     */
    override fun onError(errorCode: Int) {
        val reason = when (errorCode) {
            in 1000..1003 -> {
                VastError(VastErrorCode.MEDIA_FILE_TIMEOUT, originVideo = videoAsset.a())
            }

            in 2000..2008 -> {
                VastError(VastErrorCode.MEDIA_FILE_NOT_FOUND, originVideo = videoAsset.a())
            }

            3003 -> {
                VastError(VastErrorCode.MEDIA_FILE_DISPLAYING_ERROR, originVideo = videoAsset.a())
            }

            in 4001..4005 -> {
                VastError(VastErrorCode.MEDIA_FILE_DISPLAYING_ERROR, originVideo = videoAsset.a())
            }

            else -> VastError(VastErrorCode.UNDEFINED_ERROR, originVideo = videoAsset.a())
        }

        adCoreInput.m(reason)
    }

    override fun onVideoStarted() {
        adCoreInput.c(videoAsset.a())
    }

    override fun onVideoResumed() {
        adCoreInput.f()
    }

    override fun onVideoClosed() {
        adCoreInput.l()
    }

    override fun onResumeNoOp() {
    }

    override fun onVideoLoading() {
        adCoreInput.h()
    }

    override fun onVideoSkipped() {
        adCoreInput.b()
    }

    override fun onVideoFinished() {
        adCoreInput.m()
    }

    override fun onAdPlayerAttached() {
        TeadsLog.w("VideoPlayerComponent", "adPlayerViewAttached no implementation")
    }

    /**
     * The sound button's state is updated before the core is told, and on both sound callbacks it
     * is skipped when there is no sound button.
     */
    override fun onSoundOn() {
        soundButton?.a(true)
        adCoreInput.c()
    }

    override fun onSoundOff() {
        soundButton?.a(false)
        adCoreInput.p()
    }

    override fun onPlayStarted() {
        adCoreInput.a()
    }

    override fun onPlayStopped() {
        adCoreInput.k()
    }

    /**
     * The player is attached to the media view first, and then the same view is passed to
     * adCoreInput.k with a null second argument.
     */
    override fun onAttachMediaView(mediaView: MediaView) {
        playerController.attachTo(context, mediaView)
        adCoreInput.k(mediaView, null)
    }

    override fun onFirstFrameNoOp() {
        TeadsLog.w("VideoPlayerComponent", "playerFirstFrameIsPlayed no implementation with adCore")
    }

    /**
     * After logging the ready event, this component is handed to adCoreInput.l as a
     * PlayerBridge.PlayerControl.
     */
    override fun onPlayerReady() {
        loggers.sumoLogger.a(SumoLogger.Companion.b_2.PlayerReady.a())
        adCoreInput.l(this)
    }

    override fun onPlayerDismissed() {
    }

    override fun onSizeChanged(width: Int, height: Int, aspectRatio: Float) {
        adCoreInput.r(width, height)
    }

    override fun onSeek(position: Long) {
        adCoreInput.j(position)
    }

    override fun onProgress(progress: Long) {
        adCoreInput.f(progress)
    }

    override fun reset() {
        playerController.reset()
    }

    /**
     * Replay clicks go to adCoreInput.o() and call-button clicks to adCoreInput.g(); the component
     * itself takes no part.
     */
    private class EndscreenActionListener(private val adCoreInput: a_2) : EndscreenView.EndscreenActionListener {
        override fun onReplayClicked() {
            adCoreInput.o()
        }

        override fun onCallButtonClicked() {
            adCoreInput.g()
        }
    }}
