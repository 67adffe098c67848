/*
 * AmaliaPlayer wraps an ExoPlayer engine and turns an Amalia media source into a loaded, playing
 * media item. prepare stores the source, which sets the autoplay, mute and chunkless flags, and
 * picks an audio content type. It then dispatches on the source type to a preparer that either
 * resolves a URI and calls setMediaItem or reports an exception to the player manager's state
 * machine. setMediaItem reads a saved start position, sets and prepares the engine, then calls
 * play, which only starts when the manager allows playback. Track methods rebuild the engine's
 * track selection parameters, and retryInSafeMode re-prepares the stored source with chunkless
 * preparation off.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks

import com.google.common.collect.ImmutableMap

import org.koin.core.parameter.parametersOf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toExoTrackType
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUri

/**
 * The Factory below builds this class from Koin. The public player manager supplies the source
 * key, the playback permission and the state machine that receives preparation errors.
 */
open class AmaliaPlayer(
    private val context: Context,
    private val radioMediaSourcePreparer: RadioMediaSourcePreparer,
    val playerManager: PlayerManagerLegacy,
    private val mediaItemFactory: AmaliaMediaItemFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mainDispatcher: CoroutineDispatcher,
) : ExoPlayerWrapper(context) {

    /**
     * Holds the last source passed to prepare or setSource, or null when there is none.
     * retryInSafeMode reads it back.
     */
    private var source: AmaliaMediaSource? = null

    // Saved progress is only used for non-live sources that ask for a persistent position.
    private suspend fun getStartPosition(usePersistentPosition: Boolean, isLive: Boolean) =
        if (!isLive && usePersistentPosition) {
            // If the manager has no source key, or the repository yields null, the start position
            // falls back to 0L.
            playerManager.sourceKey?.let {
                playerHistoryRepository.getSavedProgress(it)
            } ?: 0L
        } else {
            0L
        }

    private fun prepareArticleAudioMediaSource(source: ArticleAudioMediaSource) {
        // A URL that doesn't parse is reported to the state machine, and nothing is loaded.
        val contentUri = source.audioUrl.toUri() ?: run {
            playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            return
        }

        // persistentPosition is nullable, so comparing with true treats null as false.
        setMediaItem(
            mediaItemFactory.createMediaItem(source, contentUri),
            source.playbackOptions.persistentPosition == true,
            source.isLive,
        )
    }

    private fun prepareFromProductionInfo(source: AmaliaMediaSource, productionInfo: ProductionInfo) {
        // If StreamPicker finds no stream, this reports no streams. A picked stream whose URL
        // doesn't parse reports an invalid URL. Both use the video exceptions whatever the source
        // type.
        StreamPicker(productionInfo.streams).pick()?.let {
            it.url.toUri()?.let { uri ->
                setMediaItem(
                    mediaItemFactory.createMediaItem(source, uri),
                    source.playbackOptions.persistentPosition == true,
                    source.isLive,
                )
            } ?: playerManager.stateMachine.onException(AmaliaVideoInvalidUrlSourceException())
        } ?: playerManager.stateMachine.onException(AmaliaVideoNoStreamsException())
    }

    private fun prepareMcMediaSource(source: MyChannelsMediaSource) {
        // Only a source whose fetch state is Ready is prepared. In any other state, or without
        // production info, the call does nothing and reports no error.
        if (source.fetchState is NetworkState.Ready) {
            source.extra?.productionInfo?.let { prepareFromProductionInfo(source, it) }
        }
    }

    private fun prepareMyChannelsPodcastEpisode(source: MyChannelsPodcastMediaSource) {
        // A missing extra or episode reports no streams, and an unparsable audio URL reports an
        // invalid URL. also returns the uri itself, so the inner elvis only fires when toUri
        // yields null.
        source.extra?.podcastEpisode?.let { podcastEpisode ->
            podcastEpisode.audioUrl.toUri()?.also { uri ->
                setMediaItem(
                    mediaItemFactory.createMediaItem(source, uri),
                    source.playbackOptions.persistentPosition == true,
                    source.isLive,
                )
            } ?: playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
        } ?: playerManager.stateMachine.onException(AmaliaAudioNoStreamsException())
    }

    private fun prepareOmnyClipMediaSource(source: OmnyMediaSource) {
        // Same shape as the podcast path, except that an unparsable clip URL reports the video
        // invalid-URL exception.
        source.extra?.clip?.let { clip ->
            clip.audioUrl.toUri()?.also { uri ->
                setMediaItem(mediaItemFactory.createMediaItem(source, uri), source.playbackOptions.persistentPosition == true, source.isLive)
            } ?: playerManager.stateMachine.onException(AmaliaVideoInvalidUrlSourceException())
        } ?: playerManager.stateMachine.onException(AmaliaAudioNoStreamsException())
    }

    private fun prepareProductionMediaSource(source: ProductionMediaSource) {
        // Unlike the MyChannels path, missing production info here is reported as an invalid
        // source.
        source.productionInfo?.let { prepareFromProductionInfo(source, it) }
            ?: playerManager.stateMachine.onException(AmaliaInvalidSourceException())
    }

    private fun prepareUrlMediaSource(source: UrlMediaSource) {
        // An empty or unparsable content URI returns silently, and the state machine is not told.
        if (source.contentUri.isEmpty()) {
            return
        }

        val contentUri = source.contentUri.toUri() ?: return

        setMediaItem(
            mediaItemFactory.createMediaItem(source, contentUri),
            source.playbackOptions.persistentPosition == true,
            source.isLive,
        )
    }

    /**
     * Replaces the wrapper's audio attributes. Usage is always media, and only the content type
     * varies.
     */
    private fun setContentType(contentType: Int) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(contentType)
            .build()

        this.audioAttributes = audioAttributes
    }

    /**
     * Turns off every track of the given type in the engine's selection parameters. overrideTrack
     * turns the type back on.
     */
    fun disableTrack(trackType: AmaliaTrackInfoType) {
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(trackType.toExoTrackType(), true)
            .build()
    }

    /**
     * Existing overrides of the same type are cleared first, so this one is left as the only
     * override for its type. The type is re-enabled in case disableTrack turned it off. The
     * override is returned so the caller can keep it.
     */
    fun overrideTrack(trackInfo: AmaliaTrackInfo): TrackSelectionOverride {
        val trackSelectionOverride = TrackSelectionOverride(trackInfo.group, trackInfo.index)
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(trackInfo.type.toExoTrackType())
            .setTrackTypeDisabled(trackInfo.type.toExoTrackType(), false)
            .addOverride(trackSelectionOverride)
            .build()

        return trackSelectionOverride
    }

    /**
     * Every preparer ends in setMediaItem, which calls this. When playback is not allowed, the
     * item is still set and prepared but does not start.
     */
    override fun play() {
        if (playerManager.isPlaybackAllowed()) {
            super.play()
        }
    }

    /**
     * setSource runs before the null check. prepare(null) therefore clears the stored source and
     * resets the flags to autoPlay false, mute false and chunkless true.
     */
    fun prepare(source: AmaliaMediaSource?) {
        setSource(source)
        source ?: return
        // Sources that are neither audio nor video keep the current audio attributes.
        when (source) {
            is AudioAmaliaMediaSource -> setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            is VideoAmaliaMediaSource -> setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        }

        // Ad sources throw instead of reporting to the state machine. Radio preparation is handed
        // to the injected preparer.
        when (source) {
            is UrlMediaSource -> prepareUrlMediaSource(source)
            is MyChannelsMediaSource -> prepareMcMediaSource(source)
            is ProductionMediaSource -> prepareProductionMediaSource(source)
            is OmnyMediaSource -> prepareOmnyClipMediaSource(source)
            is RadioMediaSource -> radioMediaSourcePreparer.prepare(source)
            is MyChannelsPodcastMediaSource -> prepareMyChannelsPodcastEpisode(source)
            is ArticleAudioMediaSource -> prepareArticleAudioMediaSource(source)
            is GameAdMediaSource, is UrlAdMediaSource -> throw AmaliaInvalidSourceException()
        }
    }

    override fun retryInSafeMode() {
        super.retryInSafeMode()
        // The source is prepared again on the main dispatcher. chunkless is set to false first, so
        // setSource inside prepare turns chunklessPreparation off for this retry.
        CoroutineScope(mainDispatcher).launch {
            getSource()?.let {
                it.chunkless = false
                prepare(it)
            }
        }
    }

    fun setMediaItem(mediaItem: MediaItem, usePersistentPosition: Boolean, isLive: Boolean) {
        // runBlocking holds the calling thread until the saved progress is read, so the start
        // position is known before loading. For example, a live source skips the lookup and starts
        // at 0L.
        val startPosition = runBlocking { getStartPosition(usePersistentPosition, isLive) }
        // The item must be set before prepare. play runs last, through the overridden permission
        // check.
        exoPlayerEngine.setMediaItem(mediaItem, startPosition)
        exoPlayerEngine.prepare()
        play()
    }

    fun getSource(): AmaliaMediaSource? {
        return this.source
    }

    fun setSource(source: AmaliaMediaSource?) {
        this.source = source
        // A null source gives autoPlay false, muted false and chunkless preparation true.
        autoPlay = source?.playbackOptions?.autoPlay ?: false
        isMuted = source?.playbackOptions?.autoMute ?: false
        chunklessPreparation = source?.chunkless ?: true
    }

    fun setVideoTrackAuto() {
        // Removes any manual video override and lifts the bitrate cap, which leaves the choice of
        // video quality to the engine.
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(AmaliaTrackInfoType.Video.toExoTrackType())
            .setMaxVideoBitrate(Integer.MAX_VALUE)
            .build()
    }

    val currentAudioFormat: Format?
        get() = exoPlayerEngine.audioFormat

    val currentTracks: Tracks
        get() = exoPlayerEngine.currentTracks

    val currentVideoFormat: Format?
        get() = exoPlayerEngine.videoFormat

    /**
     * Current overrides keyed by track group, including any set by overrideTrack.
     */
    val trackOverrides: ImmutableMap<TrackGroup, TrackSelectionOverride>
        get() = exoPlayerEngine.trackSelectionParameters.overrides

    fun pause() {
        // Only clears playWhenReady, so the loaded item and position stay. A later play call goes
        // through the permission check again.
        exoPlayerEngine.playWhenReady = false
    }

    fun setPlaybackSpeed(speed: Float) {
        exoPlayerEngine.setPlaybackSpeed(speed)
    }

    /**
     * Each dependency is fetched from the Koin container separately. The radio preparer gets the
     * same player manager as a parameter, and the dispatcher is looked up by the main-dispatcher
     * qualifier.
     */
    class Factory {
        fun create(playerManager: PlayerManagerLegacy): AmaliaPlayer {
            val context: Context = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Context>()
            return AmaliaPlayer(
                context,
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<RadioMediaSourcePreparer> { parametersOf(playerManager) },
                playerManager,
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaMediaItemFactory>(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<PlayerHistoryRepository>(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
    }
}
