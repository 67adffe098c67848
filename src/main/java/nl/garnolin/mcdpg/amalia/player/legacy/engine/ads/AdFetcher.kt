/*
 * Decides whether an ad plays before a media source and passes the result to the ad player
 * manager, which either plays the ad or falls back to content. fetch routes by source type: audio
 * sources are refused at once, while video sources run an ad call on the IO dispatcher and act on
 * the outcome on the main dispatcher. A non-empty forceAdTagUrl swaps the regular calls for
 * DummyAdCall. Each path ends in adAvailable, which stores the ad and asks for playback, or
 * adUnavailable, which sets the flag and starts content.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.DummyAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

import org.koin.core.parameter.parametersOf

class AdFetcher(
    private val adPlayerManager: AdPlayerManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    companion object {
        /**
         * Held in the companion, so one value applies to every AdFetcher; any value with a length
         * above zero sends all video fetches through DummyAdCall.
         */
        var forceAdTagUrl: String? = null
    }

    val playerManager: PlayerManagerLegacy
        get() = adPlayerManager.playerManager

    /**
     * Each access builds a new scope, so every launch runs in its own scope and is not cancelled
     * together with other launches.
     */
    private val io
        get() = CoroutineScope(ioDispatcher)

    private val main
        get() = CoroutineScope(mainDispatcher)

    /**
     * Resolved lazily, so Koin is asked only on the first game-ad fetch, using the state machine
     * the player manager holds at that moment.
     */
    private val targetGameAdCall: TargetGameAdCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<TargetGameAdCall> {
            parametersOf(playerManager.stateMachine)
        }
    }

    private val targetVideoAdCall: TargetVideoAdCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<TargetVideoAdCall> {
            parametersOf(playerManager.stateMachine)
        }
    }

    /**
     * Sources that are neither audio nor video, including null, trigger nothing: neither
     * adAvailable nor adUnavailable runs, so content is not started from here.
     */
    fun fetch(playerKey: String, source: AmaliaMediaSource?) {
        when (source) {
            is AudioAmaliaMediaSource -> {
                fetchForAudioMediaSource(playerKey, source)
            }

            is VideoAmaliaMediaSource -> {
                fetchForVideoMediaSource(playerKey, source)
            }
            else -> Unit
        }
    }

    private fun fetchForVideoMediaSource(playerKey: String, source: VideoAmaliaMediaSource) {
        // A forced ad tag url bypasses the regular ad calls
        if ((forceAdTagUrl?.length ?: 0) > 0) {
            io.launch {
                // The call runs on IO, and the ad is then handed to a main-dispatcher coroutine
                // because adAvailable drives the player.
                val ad = DummyAdCall(adPlayerManager.playerManager.stateMachine, mainDispatcher).execute()
                    as Ad.Url

                main.launch {
                    adAvailable(ad)
                }
            }
        } else {
            io.launch {
                // Either call returns a flow; collect handles every emitted state until that flow
                // completes.
                if (source is GameAdMediaSource) {
                    targetGameAdCall.execute(playerKey, source)
                } else {
                    targetVideoAdCall.execute(playerKey, source)
                }.collect { ads ->
                    val adResponse = ads.extra?.adResponse

                    // Idle and Fetching are intermediate states and are ignored; every Ready or
                    // Error emission leads to a decision.
                    when (adResponse?.state) {
                        is NetworkState.Idle, is NetworkState.Fetching -> Unit

                        is NetworkState.Ready -> {
                            main.launch {
                                adResponse.result.let {
                                    if (it != null) {
                                        // A result whose url is empty is treated the same as a
                                        // missing result.
                                        if (it.url().isNotEmpty()) {
                                            adAvailable(it)
                                        } else {
                                            adUnavailable("Ad Url is empty")
                                        }
                                    } else {
                                        adUnavailable("Ad result is null")
                                    }
                                }
                            }
                        }

                        is NetworkState.Error -> {
                            main.launch {
                                adUnavailable("Ad Call Error: ${adResponse.state}")
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun fetchForAudioMediaSource(playerKey: String, source: AudioAmaliaMediaSource) {
        // Runs directly on the caller's thread, without going through the main dispatcher.
        adUnavailable("AudioMediaSource does not support ads")
    }

    private fun adAvailable(ad: Ad) {
        // The ad is stored before maybePlay so that maybePlay can see it.
        adPlayerManager.ad = ad
        adPlayerManager.maybePlay()
    }

    private fun adUnavailable(reason: String) {
        // The flag is set before content starts playing.
        adPlayerManager.adUnavailable = true
        adPlayerManager.playerManager.playContent()
    }
}
