/*
 * Hands a media source to the legacy player according to its concrete type, either at once or
 * after fetching its details through a resolver, and then reports it to an optional callback.
 * setSource splits audio from video. Each typed branch assigns playerManager.src, applies playback
 * options and calls onMediaSourceResolved. The My Channels video, My Channels podcast and Omny
 * branches first check the source's fetchState. When it is Idle they collect a resolver flow on
 * GlobalScope and switch each emitted source back onto the main dispatcher. Fetch errors become
 * audio or video exceptions sent to the player's state machine, and the nested Factory builds the
 * class from Koin.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.playbackoptions.PlaybackOptionsHandler
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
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
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

/**
 * Holds no mutable state of its own: playerManager.src is the shared slot every branch writes, and
 * mainDispatcher is where resolver results are applied to the player.
 */
class SourceResolverLegacyPlayerManager(
    private val playerManager: PlayerManagerLegacy,
    private val playbackOptionsHandler: PlaybackOptionsHandler,
    private val amaliaCrashlytics: AmaliaCrashlytics,
    private val myChannelsPodcastResolver: MyChannelsPodcastResolver,
    private val myChannelsVideoResolver: MyChannelsVideoResolver,
    private val omnyStudioClipResolver: OmnyStudioClipResolver,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Path for sources that need no fetch: src is set first, then playback options are applied to
     * that source, then the callback fires, all synchronously on the caller's thread.
     */
    private fun resolveImmediately(source: AmaliaMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = source
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    /**
     * A UrlAdMediaSource also carries an optional ad tag, so it takes its own route; a
     * GameAdMediaSource is treated like any source that needs no fetch.
     */
    private fun setAdMediaSource(source: AdMediaSource, callback: SourceResolverCallback?) {
        when (source) {
            is UrlAdMediaSource -> setAdUrlMediaSource(source, callback)
            is GameAdMediaSource -> resolveImmediately(source, callback)
        }
    }

    private fun setAdUrlMediaSource(source: UrlAdMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = source
        // The ad tag is passed to the player only when present; a null adTag leaves whatever tag
        // the player already holds untouched.
        source.adTag?.let { playerManager.setAdTag(it) }
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    /**
     * Omny clips and My Channels podcasts may need a network fetch; radio and article audio are
     * resolved synchronously.
     */
    private fun setAudioSource(source: AudioAmaliaMediaSource, callback: SourceResolverCallback?) {
        when (source) {
            is OmnyMediaSource -> setOmnyMediaSource(source, callback)
            is MyChannelsPodcastMediaSource -> setMcPodcastMediaSource(source, callback)
            is RadioMediaSource -> resolveImmediately(source, callback)
            is ArticleAudioMediaSource -> {
                resolveImmediately(source, callback)
                // Runs after the callback has already received the source, so the state machine
                // learns of article audio only once the caller has been told.
                playerManager.stateMachine.onArticleAudioMediaSourceResolved()
            }
        }
    }

    /**
     * Decides by fetchState: Ready or Fetching plays straight away, Idle starts a fetch, and Error
     * reports at once without calling the callback.
     */
    private fun setMcMediaSource(source: MyChannelsMediaSource, callback: SourceResolverCallback?) {
        // Assigned before the state check because maybePlayMcMediaSource reads the source back
        // from playerManager.src instead of taking it as an argument.
        playerManager.src = source

        when (source.fetchState) {
            is NetworkState.Ready,
            is NetworkState.Fetching -> maybePlayMcMediaSource(callback)
            is NetworkState.Idle -> GlobalScope.launch {
                // The resolver gets the state machine's start and result hooks, and its flow may
                // emit several sources, for example one Fetching and then one Ready or Error.
                // Unlike the podcast and Omny paths, a new main-dispatcher scope is created for
                // each emission.
                myChannelsVideoResolver.execute(
                    source,
                    playerManager.stateMachine::onStartFetchProduction,
                    playerManager.stateMachine::onFetchProductionResult
                ).collect { mediaSource ->
                    CoroutineScope(mainDispatcher).launch {
                        // Every emission replaces src, including intermediate Fetching ones, which
                        // update src but neither play nor report.
                        playerManager.src = mediaSource

                        // Ready and Error are checked separately; an emission in any other state
                        // only updates src.
                        if (mediaSource.fetchState is NetworkState.Ready) {
                            playMcMediaSource(callback, mediaSource)
                        }

                        (mediaSource.fetchState as? NetworkState.Error)?.let { state ->
                            onMcMediaSourceError(state)
                        }
                    }
                }
            }
            is NetworkState.Error -> (source.fetchState as? NetworkState.Error)?.let { state ->
                onMcMediaSourceError(state)
            }
        }
    }

    /**
     * The safe cast means nothing happens, and no callback fires, if src does not hold a
     * MyChannelsMediaSource at this point.
     */
    private fun maybePlayMcMediaSource(callback: SourceResolverCallback?) {
        (playerManager.src as? MyChannelsMediaSource)?.let { mediaSource ->
            playMcMediaSource(callback, mediaSource)
        }
    }

    /**
     * Turns a failed video fetch into a player exception: a network failure becomes
     * AmaliaVideoNetworkException, and otherwise the HTTP response code goes into
     * AmaliaVideoApiException, for example 404 gives AmaliaVideoApiException(404).
     */
    private fun onMcMediaSourceError(state: NetworkState.Error) {
        val exception = if (state.networkError) {
            AmaliaVideoNetworkException()
        } else {
            AmaliaVideoApiException(state.responseCode)
        }
        playerManager.stateMachine.onException(exception)
    }

    /**
     * Unlike the audio play methods, this has no guard on the fetched content, so a Fetching
     * source reaching here via maybePlayMcMediaSource is still reported as resolved.
     */
    private fun playMcMediaSource(callback: SourceResolverCallback?, mediaSource: MyChannelsMediaSource) {
        // In fullscreen the player is started directly and playback options are not applied;
        // otherwise the options handler is left to act on the source.
        if (playerManager.uiState.isFullscreen) {
            playerManager.play()
        } else {
            handlePlaybackOptions(mediaSource)
        }

        // The callback fires in both branches.
        onMediaSourceResolved(mediaSource, callback)
    }

    private fun setMcPodcastMediaSource(source: MyChannelsPodcastMediaSource, callback: SourceResolverCallback?) {
        // As in the video and Omny paths, src is assigned before checking fetchState.
        playerManager.src = source

        // Same three-way split as the video path, but errors map to audio exceptions and playback
        // waits for a podcast episode.
        when (source.fetchState) {
            is NetworkState.Ready,
            is NetworkState.Fetching -> maybePlayMcPodcastMediaSource(callback)
            is NetworkState.Idle -> CoroutineScope(mainDispatcher).also { scope ->
                GlobalScope.launch {
                    // One main-dispatcher scope is created before the fetch and reused for every
                    // emission of the podcast resolver flow.
                    myChannelsPodcastResolver.execute(
                        source,
                        playerManager.stateMachine::onStartFetchPodcastEpisode,
                        playerManager.stateMachine::onFetchPodcastEpisodeResult
                    ).collect { mediaSource ->
                        scope.launch {
                            // Intermediate emissions also replace src, so src holds the latest
                            // state reported by the resolver.
                            playerManager.src = mediaSource

                            if (mediaSource.fetchState is NetworkState.Ready) {
                                playMcPodcastMediaSource(callback, mediaSource)
                            }

                            (mediaSource.fetchState as? NetworkState.Error)?.let { state ->
                                onMcPodcastMediaSourceError(state)
                            }
                        }
                    }
                }
            }
            is NetworkState.Error -> (source.fetchState as? NetworkState.Error)?.let { state ->
                onMcPodcastMediaSourceError(state)
            }
        }
    }

    /**
     * Fires nothing if src is not a MyChannelsPodcastMediaSource.
     */
    private fun maybePlayMcPodcastMediaSource(callback: SourceResolverCallback?) {
        (playerManager.src as? MyChannelsPodcastMediaSource)?.let { mediaSource ->
            playMcPodcastMediaSource(callback, mediaSource)
        }
    }

    /**
     * Same mapping as the video error handler, but with audio exception types: networkError true
     * gives AmaliaAudioNetworkException, false gives AmaliaAudioApiException with the response
     * code.
     */
    private fun onMcPodcastMediaSourceError(state: NetworkState.Error) {
        val exception = if (state.networkError) {
            AmaliaAudioNetworkException()
        } else {
            AmaliaAudioApiException(state.responseCode)
        }
        playerManager.stateMachine.onException(exception)
    }

    private fun playMcPodcastMediaSource(
        callback: SourceResolverCallback?,
        mediaSource: MyChannelsPodcastMediaSource
    ) {
        // With no podcast episode in extra the method returns silently: no playback options and no
        // callback, which is what happens to a Fetching source reached through
        // maybePlayMcPodcastMediaSource.
        mediaSource.extra?.podcastEpisode ?: return
        handlePlaybackOptions(mediaSource)
        onMediaSourceResolved(mediaSource, callback)
    }

    /**
     * Omny clip path: src is set first so that maybePlayOmnyMediaSource can read it back.
     */
    private fun setOmnyMediaSource(source: OmnyMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = source

        // Ready or Fetching plays now, Idle fetches the clip, and Error reports an audio
        // exception.
        when (source.fetchState) {
            is NetworkState.Ready,
            is NetworkState.Fetching -> maybePlayOmnyMediaSource(callback)
            is NetworkState.Idle -> CoroutineScope(mainDispatcher).also { scope ->
                GlobalScope.launch {
                    // Emissions from the Omny resolver are applied on a single main-dispatcher
                    // scope created when the fetch starts.
                    omnyStudioClipResolver.execute(
                        source,
                        playerManager.stateMachine::onStartFetchOmnyClip,
                        playerManager.stateMachine::onFetchOmnyClipResult
                    ).collect { mediaSource ->
                        scope.launch {
                            // Each emitted source replaces src before its state is checked.
                            playerManager.src = mediaSource

                            if (mediaSource.fetchState is NetworkState.Ready) {
                                playOmnyMediaSource(callback, mediaSource)
                            }

                            (mediaSource.fetchState as? NetworkState.Error)?.let { state ->
                                onOmnyMediaSourceError(state)
                            }
                        }
                    }
                }
            }
            is NetworkState.Error -> (source.fetchState as? NetworkState.Error)?.let { state ->
                onOmnyMediaSourceError(state)
            }
        }
    }

    /**
     * Does nothing if src is not an OmnyMediaSource.
     */
    private fun maybePlayOmnyMediaSource(callback: SourceResolverCallback?) {
        (playerManager.src as? OmnyMediaSource)?.let { mediaSource ->
            playOmnyMediaSource(callback, mediaSource)
        }
    }

    /**
     * Omny fetch failures use the same audio exception mapping as podcasts.
     */
    private fun onOmnyMediaSourceError(state: NetworkState.Error) {
        val exception = if (state.networkError) {
            AmaliaAudioNetworkException()
        } else {
            AmaliaAudioApiException(state.responseCode)
        }
        playerManager.stateMachine.onException(exception)
    }

    private fun playOmnyMediaSource(callback: SourceResolverCallback?, mediaSource: OmnyMediaSource) {
        // Without a clip in extra nothing is applied and the callback is skipped.
        mediaSource.extra?.clip ?: return
        handlePlaybackOptions(mediaSource)
        onMediaSourceResolved(mediaSource, callback)
    }

    /**
     * Only My Channels video can need a fetch; URL and production sources are resolved at once,
     * and ads go on to their own split.
     */
    private fun setVideoSource(source: VideoAmaliaMediaSource, callback: SourceResolverCallback?) {
        when (source) {
            is MyChannelsMediaSource -> setMcMediaSource(source, callback)
            is UrlMediaSource -> resolveImmediately(source, callback)
            is ProductionMediaSource -> resolveImmediately(source, callback)
            is AdMediaSource -> setAdMediaSource(source, callback)
        }
    }

    /**
     * Entry point. For Idle My Channels and Omny sources it returns before the fetch finishes, so
     * the callback may fire later on the main dispatcher, once, or not at all.
     */
    fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback? = null) {
        when (source) {
            is AudioAmaliaMediaSource -> setAudioSource(source, callback)
            is VideoAmaliaMediaSource -> setVideoSource(source, callback)
        }
        // The log line and the custom key are written after dispatching, and they are written even
        // when the source ends up unresolved or in error.
        amaliaCrashlytics.log("setSource(${source.uniqueIdentifier})")
        amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.LastPlayedMediaSource, source.uniqueIdentifier)
    }

    /**
     * Single point through which every branch applies the handler's playback options to the
     * source.
     */
    private fun handlePlaybackOptions(source: AmaliaMediaSource) {
        playbackOptionsHandler.handlePlaybackOptions(source)
    }

    private fun onMediaSourceResolved(
        mediaSource: AmaliaMediaSource,
        callback: SourceResolverCallback?
    ) {
        // A null callback makes resolution silent; the player state changes still happen.
        callback?.onSourceResolved(mediaSource)
    }

    // Builds the manager with its dependencies taken from the Koin container.
    class Factory {
        /**
         * isPlaybackAllowed is an optional suspend predicate given only to the
         * PlaybackOptionsHandler; this class never calls it.
         */
        fun create(
            playerManager: PlayerManagerLegacy,
            isPlaybackAllowed: (suspend (PlayerManagerLegacy) -> Boolean)? = null
        ): SourceResolverLegacyPlayerManager {
            // Each dependency is fetched with its own requireKoin call, so Koin must already be
            // set up before create is called.
            val repository = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<AudioPlaybackSpeedRepository>()
            val mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            val ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
            // The options handler gets both the main and the IO dispatcher, together with the
            // speed repository, and shares the same playerManager as the manager built below.
            val playbackOptionsHandler = PlaybackOptionsHandler(
                playerManager,
                repository,
                isPlaybackAllowed,
                mainDispatcher,
                ioDispatcher
            )
            val amaliaCrashlytics = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<AmaliaCrashlytics>()
            val myChannelsPodcastResolver = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<MyChannelsPodcastResolver>()
            val myChannelsVideoResolver = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<MyChannelsVideoResolver>()
            val omnyStudioClipResolver = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<OmnyStudioClipResolver>()
            // Fetched with the same main-dispatcher qualifier as mainDispatcher above, and it is
            // the dispatcher on which resolver results are applied to the player.
            val resolverMainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            return SourceResolverLegacyPlayerManager(
                playerManager,
                playbackOptionsHandler,
                amaliaCrashlytics,
                myChannelsPodcastResolver,
                myChannelsVideoResolver,
                omnyStudioClipResolver,
                resolverMainDispatcher
            )
        }
    }
}
