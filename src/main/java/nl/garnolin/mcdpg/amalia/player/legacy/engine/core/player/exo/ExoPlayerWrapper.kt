/*
 * Wraps one ExoPlayer that is built at construction with an HTTP data source that follows
 * cross-protocol redirects, buffer durations from LoadControlManager, and subtitle and
 * video-bitrate limits read from TrackManagerPreferences. The wrapper registers itself as the
 * engine's listener, so HLS sample-queue-mapping source errors reach retryInSafeMode, which
 * subclasses can override. Play, volume and mute all call handleAudioBecomingNoisy, so audio focus
 * is handled only while sound is audible. release frees the engine and then tells
 * onReleaseListener.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context
import android.os.Looper
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.SampleQueueMappingException
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toExoTrackType
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.TrackManagerPreferences
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform

open class ExoPlayerWrapper(
    context: Context,
    private val trackManagerPrefs: TrackManagerPreferences = TrackManagerPreferences(
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaCache>(),
    ),
    trackSelector: DefaultTrackSelector =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<DefaultTrackSelector>(),
    looper: Looper = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .get<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper),
    exoPlayerProvider: ExoPlayerProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<ExoPlayerProvider>(),
) : Player.Listener {

    /**
     * Cross-protocol redirects let an http URL that redirects to https, or the reverse, be
     * followed instead of failing the load.
     */
    private val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
        .setAllowCrossProtocolRedirects(true)
    private val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
    private val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

    val exoPlayerEngine: ExoPlayer =
        exoPlayerProvider.builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLooper(looper)
            .setTrackSelector(trackSelector)
            .setLoadControl(LoadControlManager.createLoadControlFromConfig())
            .build()
            .apply {
                // Preferences are read only here, once per engine, so later preference changes
                // apply only to a newly built wrapper.
                trackSelectionParameters = trackSelectionParameters
                    .buildUpon()
                    .setSubtitleSelection()
                    .setVideoQualitySelection()
                    .build()

                // Registering the wrapper is what routes playback errors to onPlayerError below.
                addListener(this@ExoPlayerWrapper)
            }

    var onReleaseListener: OnReleaseListener? = null
    var autoPlay = false
    var chunklessPreparation = true

    var audioAttributes =
        AudioAttributes
            .Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

    /**
     * Only non-null views are passed on; assigning null clears the field but leaves the engine
     * attached to the previous view.
     */
    var textureView: TextureView? = null
        set(value) {
            field = value
            if (value != null) {
                exoPlayerEngine.setVideoTextureView(value)
            }
        }

    private fun TrackSelectionParameters.Builder.setSubtitleSelection() =
        apply {
            val preferredSubtitleLocale = trackManagerPrefs.preferredSubtitleLocale
            // The literal "off" disables the text track type entirely, as does turning HLS
            // subtitles off.
            if (trackManagerPrefs.isHlsSubtitlesEnabled && preferredSubtitleLocale != "off") {
                setPreferredTextLanguage(preferredSubtitleLocale)
            } else {
                setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            }
        }

    private fun TrackSelectionParameters.Builder.setVideoQualitySelection() =
        apply {
            val preferredQuality = trackManagerPrefs.preferredVideoBitrate
            if (trackManagerPrefs.isVideoQualitySwitchEnabled && preferredQuality != "auto") {
                // A numeric string such as "2500000" caps video at 2,500,000 bps; a non-numeric
                // string sets no cap and clears no overrides.
                preferredQuality.toLongOrNull()?.let {
                    setMaxVideoBitrate(it.toInt())
                }
            } else {
                // With quality switching off or set to "auto", existing video overrides are
                // cleared so adaptive selection is unrestricted.
                clearOverridesOfType(AmaliaTrackInfoType.Video.toExoTrackType())
            }
        }

    // HLS source errors from sample queue mapping are retried in safe mode
    override fun onPlayerError(error: PlaybackException) {
        when (error) {
            is ExoPlaybackException -> {
                when (error.type) {
                    ExoPlaybackException.TYPE_SOURCE -> {
                        // sourceException throws IllegalStateException unless the type is
                        // TYPE_SOURCE, so the type check must come first.
                        val exoSourceException = error.sourceException
                        if (exoSourceException is SampleQueueMappingException) {
                            retryInSafeMode()
                        }
                    }
                }
            }
        }
    }

    open fun play() {
        val playbackState = exoPlayerEngine.playbackState
        // From IDLE or ENDED, playback restarts at position 0 instead of resuming at the end.
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            exoPlayerEngine.seekTo(0)
        }

        // The flag is handleAudioFocus: a muted player plays without requesting audio focus.
        handleAudioBecomingNoisy(!isMuted)
        exoPlayerEngine.play()
    }

    fun stop() {
        // stop leaves playWhenReady untouched, so pausing first keeps a later prepare from
        // starting playback on its own.
        exoPlayerEngine.pause()
        exoPlayerEngine.stop()
    }

    fun release() {
        // The listener is notified after release, so it receives a wrapper whose engine can no
        // longer be used.
        exoPlayerEngine.release()
        onReleaseListener?.onRelease(this)
    }

    /**
     * No-op here; overriding classes supply the actual retry.
     */
    open fun retryInSafeMode() {
    }

    /**
     * Maps 0–100 to 0–1; 45 percent becomes 0.45.
     */
    val bufferedProgress: Float get() = exoPlayerEngine.bufferedPercentage.toFloat() / 100f

    private fun handleAudioBecomingNoisy(position: Boolean) {
        exoPlayerEngine.setAudioAttributes(audioAttributes, position)
    }

    /**
     * Returns C.TIME_UNSET while the duration is unknown.
     */
    val length: Long
        get() = exoPlayerEngine.contentDuration

    val position: Long get() = exoPlayerEngine.contentPosition

    var volume: Float
        get() = exoPlayerEngine.volume
        set(value) {
            // Focus handling is set before the volume changes: any volume above 0 handles focus,
            // and 0 stops handling it.
            handleAudioBecomingNoisy(value > 0)
            exoPlayerEngine.volume = value
        }

    open fun seekTo(timeMs: Long) {
        exoPlayerEngine.seekTo(timeMs)
    }

    val isLive: Boolean get() = exoPlayerEngine.isCurrentMediaItemLive

    var isMuted: Boolean
        get() = volume == 0f
        set(value) {
            // Unmuting always sets full volume: 0.4, muted, then unmuted, becomes 1.0, not 0.4.
            volume = if (value) 0F else 1F
        }

    interface OnReleaseListener {
        fun onRelease(player: ExoPlayerWrapper)
    }
}
