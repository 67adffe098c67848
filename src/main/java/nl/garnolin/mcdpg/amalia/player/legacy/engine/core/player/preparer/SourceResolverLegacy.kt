/*
 * Turns a media source into a playable one and reports the outcome once per Error or Ready state
 * through a callback. resolve dispatches on the source type. Sources that need fetching go to
 * their resolver, whose Flow is collected in a background coroutine by withResult. Every other
 * source succeeds at once. Each emitted fetch state is mapped through getFetchState. Error states
 * become audio or video exceptions via getErrorThrowable. resolveSuspend wraps the callback API
 * for coroutine callers.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer

import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Holds one resolver per fetchable source type and keeps no other state between calls.
 */
class SourceResolverLegacy(
    private val myChannelsPodcastResolver: MyChannelsPodcastResolver,
    private val myChannelsVideoResolver: MyChannelsVideoResolver,
    private val omnyStudioClipResolver: OmnyStudioClipResolver,
) {

    /**
     * The audio-or-video choice comes from the original source, not the emitted one, so the
     * exception family always matches what the caller asked for.
     */
    private fun getErrorThrowable(
        source: AmaliaMediaSource,
        it: NetworkState.Error,
    ): Throwable = when (source) {
        is AudioAmaliaMediaSource -> true
        is VideoAmaliaMediaSource -> false
    }.let { isAudio ->
        if (it.networkError) {
            if (isAudio) AmaliaAudioNetworkException()
            else AmaliaVideoNetworkException()
        } else {
            // A non-network error keeps the HTTP response code, so an audio source failing with
            // 404 yields AmaliaAudioApiException(404).
            it.responseCode.let { code ->
                if (isAudio) AmaliaAudioApiException(code)
                else AmaliaVideoApiException(code)
            }
        }
    }

    /**
     * Types that are resolved remotely carry their own fetch state. All others are treated as
     * Ready, because nothing is fetched for them.
     */
    private fun getFetchState(source: AmaliaMediaSource) = when (source) {
        is OmnyMediaSource -> source.fetchState
        is MyChannelsPodcastMediaSource -> source.fetchState
        is MyChannelsMediaSource -> source.fetchState
        is UrlMediaSource,
        is ProductionMediaSource,
        is AdMediaSource,
        is ArticleAudioMediaSource,
        is RadioMediaSource -> NetworkState.Ready
    }

    /**
     * onResolved may run on the caller's thread for immediate sources, or on a GlobalScope worker
     * thread for fetched ones.
     */
    fun resolve(
        source: AmaliaMediaSource,
        onResolved: (AmaliaResult<AmaliaMediaSource>) -> Unit,
    ) {

        when (source) {

            is OmnyMediaSource ->
                withResult(source, onResolved) {
                    // Both callbacks passed to execute are empty, so progress is observed only
                    // through the returned Flow.
                    omnyStudioClipResolver.execute(source, { }, { })
                }

            is MyChannelsPodcastMediaSource ->
                withResult(source, onResolved) {
                    this.myChannelsPodcastResolver.execute(source, { }, { })
                }

            is MyChannelsMediaSource ->
                withResult(source, onResolved) {
                    this.myChannelsVideoResolver.execute(source, { }, { })
                }

            // Sources that need no fetching are ready as they are
            is UrlMediaSource,
            is ProductionMediaSource,
            is AdMediaSource,
            is ArticleAudioMediaSource,
            is RadioMediaSource -> {
                // Success is delivered synchronously, before resolve returns.
                onResolved(AmaliaResult.Success(source))
            }

        }
    }

    /**
     * Suspends until onResolved first fires and returns that result.
     */
    suspend fun resolveSuspend(
        source: AmaliaMediaSource,
    ) = suspendCoroutine<AmaliaResult<AmaliaMediaSource>> {
        // resume is the callback itself, so whichever Error or Ready state arrives first decides
        // the returned value.
        resolve(source, it::resume)
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun withResult(
        source: AmaliaMediaSource,
        onResolved: (AmaliaResult<AmaliaMediaSource>) -> Unit,
        block: () -> Flow<AmaliaMediaSource>,
    ) {
        // The launched coroutine is not tied to any caller scope, so cancelling the caller does
        // not stop collection. It ends only when the resolver's Flow completes.
        GlobalScope.launch {
            // Fetching and Idle emissions are skipped, and collection keeps waiting for a later
            // Error or Ready state.
            block().collect { next ->
                when (val status = getFetchState(next)) {
                    is NetworkState.Error -> status.let {
                        val err = getErrorThrowable(source, it)
                        onResolved(AmaliaResult.Failure(err))
                    }
                    is NetworkState.Fetching -> { }
                    is NetworkState.Idle -> { }
                    is NetworkState.Ready -> {
                        // The emitted source is returned rather than the input, since it carries
                        // the resolved data.
                        onResolved(AmaliaResult.Success(next))
                    }
                }
            }
        }
    }

}
