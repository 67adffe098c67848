/*
 * Resolves an Omny media source by fetching its podcast clip from the repository and reports
 * progress as a flow of source copies. Each emission is a fresh copy with a new fetch state: first
 * Fetching, then either Ready with the clip attached or an Error state, depending on the result.
 * The fetch runs on the IO dispatcher through flowOn. The start and result callbacks are launched
 * separately on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OmnyStudioClipResolver(
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    // Emits a copy of the source carrying the given fetch state and returns that copy.
    private suspend fun FlowCollector<OmnyMediaSource>.emit(
        src: OmnyMediaSource,
        fetchState: NetworkState,
        onEmit: ((OmnyMediaSource) -> Unit)? = null,
    ) = src.copy()
        .withBase(src)
        .apply {
            this.fetchState = fetchState
            onEmit?.invoke(this)
            emit(this)
        }

    fun execute(
        src: OmnyMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<Clip>) -> Unit,
    ): Flow<OmnyMediaSource> {
        // This runs as soon as execute is called, not when the flow is collected, in a scope not
        // tied to the collector, so it fires even if the flow is never collected.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch()
        }

        return flow {
            // The Fetching copy becomes the base for the final emission, and its ids drive the
            // request.
            val localSource = emit(src, NetworkState.Fetching)

            val result = amaliaRepository
                .getPodcastClip(localSource.clipId, localSource.organisationId)

            if (result is AmaliaResult.Success) {
                // The clip is written into the copy's extra before that copy is emitted.
                emit(localSource, NetworkState.Ready) { it.updateExtra { it.clip = result.value } }
            } else if (result is AmaliaResult.Failure) {
                // HTTP failures keep their status code and pass false as the last flag; any other
                // failure gets no code and true.
                val networkState = when (val err = result.e) {
                    is SafeApiCallHttpException ->
                        NetworkState.Error(
                            "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${err.httpStatusCode}",
                            err.httpStatusCode,
                            false
                        )

                    else ->
                        NetworkState.Error(
                            "Network error occurred while fetching OmnyClip",
                            null,
                            true
                        )
                }

                emit(localSource, networkState)
            }

            // This is launched after the final emission in its own main-dispatcher scope, so the
            // flow does not wait for the callback.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult(result)
            }

        }.flowOn(ioDispatcher)
    }
}
