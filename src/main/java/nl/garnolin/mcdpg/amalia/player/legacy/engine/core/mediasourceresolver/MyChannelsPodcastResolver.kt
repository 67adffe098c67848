/*
 * Resolves a podcast media source by fetching its episode from the repository, emitting copies of
 * the source as the fetch state changes. Each run emits a Fetching copy, then either a Ready copy
 * with episode and share info or an Error copy. The flow is cold, but onStartFetch fires as soon
 * as execute is called. onFetchResult fires on the main dispatcher only after the last emission.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class MyChannelsPodcastResolver(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Builds a fresh copy based on the given source and sets its fetch state. It lets the caller
     * mutate the copy before emitting it, then returns it so later emissions can start from it.
     */
    private suspend fun FlowCollector<MyChannelsPodcastMediaSource>.emit(
        source: MyChannelsPodcastMediaSource,
        state: NetworkState,
        onSourceCreated: ((MyChannelsPodcastMediaSource) -> Unit)? = null
    ): MyChannelsPodcastMediaSource = source
        .copy()
        .withBase(source)
        .also {
            it.fetchState = state
        }
        .also { newSource ->
            onSourceCreated?.invoke(newSource)
            emit(newSource)
        }

    fun execute(
        src: MyChannelsPodcastMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<MyChannelsPodcastEpisode>) -> Unit,
    ): Flow<MyChannelsPodcastMediaSource> {

        // Runs right away, even if the flow is never collected.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch.invoke()
        }

        val sourceFlow = flow<MyChannelsPodcastMediaSource> {
            val source = emit(src, NetworkState.Fetching)
            // Uses the id of the emitted Fetching copy, and runs on ioDispatcher because of flowOn
            // below.
            val result: AmaliaResult<MyChannelsPodcastEpisode> = podcastEpisodeRepository.getPodcastEpisode(source.id)

            when (result) {
                is AmaliaResult.Success -> {
                    // Extras are filled in before emission, so collectors never see a Ready source
                    // without episode data.
                    emit(source, NetworkState.Ready) {
                        it.updateExtra { extra ->
                            extra.podcastEpisode = result.value.podcastEpisode
                            extra.shareInfo = result.value.shareInfo
                        }
                    }

                }

                is AmaliaResult.Failure -> {
                    // Maps network errors, HTTP errors (with their code) and any other failure to
                    // distinct Error states.
                    val fetchState: NetworkState = when (val err = result.e) {
                        is AmaliaNetworkException.NetworkError -> {
                            NetworkState.Error(
                                "Network error occurred while fetching ProductionInfo",
                                networkError = true
                            )
                        }

                        is AmaliaNetworkException.HttpError -> {
                            NetworkState.Error(
                                "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${err.errorCode}",
                                responseCode = err.errorCode,
                                networkError = false
                            )
                        }

                        else -> {
                            NetworkState.Error(
                                "Generic error occurred while fetching ProductionInfo",
                                networkError = false
                            )
                        }
                    }
                    // Based on the Fetching copy, like the success branch.
                    emit(source, fetchState)
                }
            }
            // A new scope is made for each call, and the callback is not awaited by the flow.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult.invoke(result)
            }

        }
        return sourceFlow.flowOn(ioDispatcher)
    }
}
