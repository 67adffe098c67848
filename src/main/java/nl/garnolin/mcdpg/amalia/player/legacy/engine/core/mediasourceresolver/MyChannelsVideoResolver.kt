/*
 * Resolves a MyChannels media source by fetching its production info from the repository and
 * reporting progress as a flow of updated copies. Calling execute posts onStartFetch to the main
 * dispatcher right away, even before the flow is collected. On collection, the flow first emits a
 * Fetching copy, then a Ready copy with production info or an Error copy, all produced on the io
 * dispatcher through flowOn. After the last emission, the raw result is handed to onFetchResult on
 * the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class MyChannelsVideoResolver(
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits a fresh copy of item, not item itself, with the given fetch state, and returns that
     * copy so later steps can build on it. onEmit runs before the emit, so any change it makes is
     * already present when collectors receive the copy.
     */
    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        item: MyChannelsMediaSource,
        state: NetworkState,
        onEmit: ((MyChannelsMediaSource) -> Unit)? = null
    ) = item.copy().withBase(item).apply {
        fetchState = state
        onEmit?.invoke(this)
        emit(this)
    }

    /**
     * Initiate the retrieval of production info on a given media source.
     * - When done, flow will emit an updated version of this media source with the production info attached
     * - On error, flow will emit an updated version of this media source with the error state set
     */
    fun execute(
        src: MyChannelsMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<ProductionInfo>) -> Unit
    ): Flow<MyChannelsMediaSource> {
        // The launch uses a new scope, so the start callback is not tied to the flow's collector
        // or its cancellation.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch()
        }
        return flow {
            // Later emissions are built from this Fetching copy rather than from src.
            val item = emit(src, NetworkState.Fetching)
            val result = amaliaRepository.getProductionInfo(item.embedType.value, item.mcId, item.playbackOptions)

            when (result) {
                is AmaliaResult.Success -> emit(item, NetworkState.Ready) {
                    // The production info is attached inside onEmit, so collectors never see a
                    // Ready item without it.
                    it.updateExtra { extra ->
                        extra.productionInfo = result.value
                    }
                }
                is AmaliaResult.Failure -> {
                    // Only SafeApiCallHttpException counts as a backend reply and carries its HTTP
                    // status with networkError false. Any other failure is reported as a network
                    // error.
                    when (val e = result.e) {
                        is SafeApiCallHttpException -> {
                            emit(
                                item,
                                NetworkState.Error(
                                    "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${e.httpStatusCode}",
                                    e.httpStatusCode,
                                    networkError = false
                                )
                            )
                        }
                        else -> {
                            emit(
                                item,
                                NetworkState.Error(
                                    "Network error occured while fetching ProductionInfo",
                                    networkError = true
                                )
                            )
                        }
                    }
                }
            }

            // This runs only after the final emission. Like the start callback, it uses a detached
            // main-dispatcher scope.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult(result)
            }

        }.flowOn(ioDispatcher)
    }
}
