/*
 * Fetches a video ad tag for a media source and reports progress as a flow of that same source
 * object. execute tells the state machine that fetching has started. It then returns a cold flow
 * that runs on ioDispatcher. The flow emits a Fetching state, calls the repository with a body
 * from createRequestBody, and emits Ready or Error. Last, it passes the raw result to the state
 * machine. Every emission goes through the private emit extension, which mutates the source's
 * adResponse before emitting, so collectors receive the same instance each time.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import consent.TcfService
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.channelBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.duration
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.origin
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.playerOptionsBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.shareUrl
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.showBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.videoBody
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isAdsEnabled
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TargetVideoAdCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AdCall<VideoAmaliaMediaSource> {

    override fun execute(
        playerKey: String,
        src: VideoAmaliaMediaSource
    ): Flow<VideoAmaliaMediaSource> {
        // Launched in a new scope as soon as execute is called, so it runs even if the returned
        // flow is never collected, and it is not awaited.
        CoroutineScope(mainDispatcher).launch { stateMachine.onStartFetchAdTag() }
        // The flow is cold: each collection runs this block again, including a new repository
        // request.
        return flow {
            // Emitting Fetching before the request lets collectors see the pending state first.
            var mediaSource = emit(src, NetworkState.Fetching)
            val result = amaliaRepository.getVideoAdTag(createRequestBody(playerKey, src))
            when (result) {
                is AmaliaResult.Success -> {
                    val adTag = result.value
                    // A successful call with an empty url still counts as a failure, reported with
                    // networkError false and no status code.
                    if (adTag.url.isNotEmpty()) {
                        mediaSource = emit(mediaSource, NetworkState.Ready) { res ->
                            res.result = adTag
                        }
                    } else {
                        mediaSource = emit(
                            mediaSource,
                            NetworkState.Error("TargetAd Url is empty - " + " Request: " + src.uniqueIdentifier, networkError = false)
                        )
                    }
                }
                is AmaliaResult.Failure -> {
                    val err = result.e
                    // HTTP failures carry a status code. For example, a 500 is reported as
                    // "TargetAd Backend Error" with code 500 and networkError false. Any other
                    // failure is reported as a network error.
                    if (err is SafeApiCallHttpException) {
                        mediaSource = emit(
                            mediaSource,
                            NetworkState.Error(
                                "TargetAd Backend Error - " +
                                    "Request: " + src.uniqueIdentifier +
                                    " ErrorCode: " + err
                                    .httpStatusCode,
                                err.httpStatusCode,
                                false
                            )
                        )
                    } else {
                        mediaSource = emit(
                            mediaSource,
                            NetworkState.Error(
                                "Network error",
                                networkError = true
                            )
                        )
                    }
                }
            }
            // Runs only after the final emission, so the state machine hears about the result
            // after collectors have seen Ready or Error. If collection is cancelled earlier, this
            // line is not reached.
            CoroutineScope(mainDispatcher).launch { stateMachine.onFetchAdTagResult(result) }
        }.flowOn(ioDispatcher)
    }

    private fun createRequestBody(playerKey: String, src: VideoAmaliaMediaSource): HashMap<String, Any?> {
        // The body is built from the src passed to execute, not from the state machine's current
        // media source.
        val bodyMap = hashMapOf<String, Any?>(
            BODY_KEY_TARGET to BODY_VALUE_PLATFORM,
            BODY_KEY_LIVE to src.isLive,
            BODY_KEY_DURATION to src.duration,
            BODY_KEY_ADS_ENABLED to src.isAdsEnabled,
            BODY_KEY_VIDEO to src.videoBody,
            BODY_KEY_CHANNEL to src.channelBody,
            BODY_KEY_SHOW to src.showBody,
            BODY_KEY_PLAYER_OPTIONS to src.playerOptionsBody,
            BODY_KEY_ORIGIN to src.origin
        )
        // The url key is present only when the source has a share url.
        src.shareUrl?.let { shareUrl -> bodyMap[BODY_KEY_URL] = shareUrl }
        // The consent string is added only when a provider is registered and it returns a non-null
        // value.
        TcfService.tcfStringProvider?.invoke()?.let { tcfString -> bodyMap[BODY_KEY_TCF_STRING] = tcfString }
        // Added last, so any property with the same name as a key above overwrites it.
        bodyMap.putAll(McdpgAdTagProperties.DEFAULT.getProperties(playerKey))
        return bodyMap
    }

    // Sets the ad response state (plus optional extra updates) on the media source, then emits it.
    private suspend fun FlowCollector<VideoAmaliaMediaSource>.emit(
        mediaSource: VideoAmaliaMediaSource,
        envelopState: NetworkState,
        input: ((AdResponse) -> Unit)? = null
    ): VideoAmaliaMediaSource {
        // The adResponse is created on first use. Later calls reuse it, updating its state and
        // applying the optional extra update, such as setting the tag on Ready.
        mediaSource.updateExtra { res ->
            if (res.adResponse == null) res.adResponse = AdResponse()
            res.adResponse?.let { envelop ->
                envelop.state = envelopState
                input?.invoke(envelop)
            }
        }
        // Returns the mutated source so the caller can keep using it for the next emission.
        return mediaSource.apply {
            emit(this)
        }
    }

    companion object {

        /**
         * Keys of the request body sent to the ad tag endpoint.
         */
        private const val BODY_KEY_TARGET = "target"
        private const val BODY_KEY_LIVE = "live"
        private const val BODY_KEY_DURATION = "duration"
        private const val BODY_KEY_ADS_ENABLED = "adsEnabled"
        private const val BODY_KEY_VIDEO = "video"
        private const val BODY_KEY_CHANNEL = "channel"
        private const val BODY_KEY_SHOW = "show"
        private const val BODY_KEY_PLAYER_OPTIONS = "playerOptions"
        private const val BODY_KEY_ORIGIN = "origin"
        private const val BODY_KEY_URL = "url"
        private const val BODY_KEY_TCF_STRING = "tcfString"

        /**
         * Sent under the target key to identify the client platform.
         */
        private const val BODY_VALUE_PLATFORM = "android"
    }
}
