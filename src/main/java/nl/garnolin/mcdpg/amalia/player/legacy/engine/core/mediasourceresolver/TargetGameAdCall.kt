/*
 * Fetches a game ad tag for a GameAdMediaSource and reports its progress as a flow of that same
 * source. The state machine is told about the start when execute is called, on the main
 * dispatcher. The returned flow runs on the io dispatcher. It first emits the source marked
 * Fetching, then builds the request body and calls the repository. It then emits the source again,
 * either Ready with the returned target or with an Error state. Finally it hands the repository
 * result to the state machine on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

import consent.TcfConsent
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties

internal class TargetGameAdCall(
    internal val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : AdCall<GameAdMediaSource> {

    /**
     * Each access builds a fresh scope, so jobs launched through it are not cancelled along with
     * the flow's collector.
     */
    private val main
        get() = CoroutineScope(mainDispatcher)

    companion object {
        private const val BODY_KEY_URL = "url"
        private const val BODY_KEY_PLAYER_PLAYBACKMODE = "playerPlaybackMode"
        private const val BODY_VALUE_PLAYER_PLAYBACKMODE_FUN = "fun"
        private const val BODY_KEY_TARGET = "target"
        private const val BODY_VALUE_PLATFORM = "android"
        private const val BODY_KEY_GAME = "game"
        private const val BODY_KEY_ORIGIN = "origin"
        private const val BODY_KEY_TCF_STRING = "tcfString"
    }

    override fun execute(playerKey: String, src: GameAdMediaSource): Flow<GameAdMediaSource> {
        // This sits outside the flow builder, so it runs as soon as execute is called, even if the
        // flow is never collected.
        main.launch {
            stateMachine.onStartFetchAdTag()
        }
        return flow {

            // The returned value is the same source object, which the later emissions update in
            // place and emit again.
            val result = emit(src, NetworkState.Fetching)

            val body = createRequestBody(playerKey, src)

            val repoResult: AmaliaResult<Ad.Target> = amaliaRepository.getGameAdTag(body)

            if (repoResult is AmaliaResult.Success) {

                // A successful call with an empty url is still reported as an Error, with
                // networkError false.
                if (repoResult.value.url.isNotEmpty()) {
                    emit(result, NetworkState.Ready) {
                        it.result = repoResult.value
                    }
                } else {
                    emit(
                        result,
                        NetworkState.Error(
                            "TargetAd Url is empty - " +
                                " Request: ${src.uniqueIdentifier}",
                            networkError = false,
                        ),
                    )
                }
            } else if (repoResult is AmaliaResult.Failure) {
                // HTTP failures keep their status code and count as non-network errors; any other
                // failure becomes a generic network error.
                val e = when (repoResult.e) {
                    is SafeApiCallHttpException -> {
                        NetworkState.Error(
                            "TargetAd Backend Error" +
                                " - Request: ${src.uniqueIdentifier}" +
                                " ErrorCode: ${(repoResult.e as SafeApiCallHttpException).httpStatusCode}",
                            (repoResult.e as SafeApiCallHttpException).httpStatusCode,
                            false,
                        )
                    }

                    else -> {
                        NetworkState.Error(
                            "Network error",
                            networkError = true,
                        )
                    }
                }
                emit(result, e)
            }

            // This runs only after the final state has been emitted, so collectors see the outcome
            // before the state machine is told.
            main.launch {
                stateMachine.onFetchAdTagResult(repoResult)
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * The request body holds target "android", playerPlaybackMode "fun", the source url and
     * publisher, and an empty game map.
     */
    private fun createRequestBody(playerKey: String, source: GameAdMediaSource): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            BODY_KEY_TARGET to BODY_VALUE_PLATFORM,
            BODY_KEY_PLAYER_PLAYBACKMODE to BODY_VALUE_PLAYER_PLAYBACKMODE_FUN,
            BODY_KEY_URL to source.url,
            BODY_KEY_GAME to emptyMap<String, Any>(),
            BODY_KEY_ORIGIN to source.publisher,
        ).apply {
            // The tcfString key is added only when a provider is set and it returns a non-null
            // string.
            val tcfString = TcfConsent.tcfStringProvider?.invoke()
            if (tcfString != null) {
                put(BODY_KEY_TCF_STRING, tcfString)
            }
            // This is applied last, so any property keys with the same names replace the default
            // entries above.
            putAll(McdpgAdTagProperties.DEFAULT.getProperties(playerKey))
        }
    }

    // Sets the given state (and optional extra updates) on the source's ad response, then emits the source.
    private suspend fun FlowCollector<GameAdMediaSource>.emit(
        source: GameAdMediaSource,
        state: NetworkState,
        additionalUpdates: ((AdResponse) -> Unit)? = null,
    ): GameAdMediaSource {
        return source.apply {
            // An AdResponse is created when absent, so the new state always has a response to land
            // on.
            updateExtra { extra ->
                if (extra.adResponse == null) {
                    extra.adResponse = AdResponse()
                }
                extra.adResponse?.also { response ->
                    response.state = state
                    additionalUpdates?.invoke(response)
                }
            }
            // This single-argument call goes to the collector's own emit, not back into this
            // helper.
            emit(this)
        }
    }
}
