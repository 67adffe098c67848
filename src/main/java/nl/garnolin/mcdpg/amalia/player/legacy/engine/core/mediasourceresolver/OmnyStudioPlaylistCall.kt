package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.OmnyPlaylist
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class OmnyStudioPlaylistCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    private suspend fun emit(
        flowCollector: FlowCollector<OmnyMediaSource>,
        mediaSource: OmnyMediaSource,
        networkState: NetworkState,
        update: ((OmnyMediaSource) -> Unit)? = null
    ): OmnyMediaSource {
        val updatedMediaSource = mediaSource.copy().withBase(mediaSource)
        updatedMediaSource.fetchState = networkState
        // Runs before emitting, so collectors see its changes.
        update?.invoke(updatedMediaSource)
        flowCollector.emit(updatedMediaSource)
        return updatedMediaSource
    }

    /**
     * Notifies the state machine that fetching starts and returns a flow that
     * fetches the clips of the given playlist on the IO dispatcher.
     *
     * @param playlist the content playlist to fetch clips for
     * @param onClipsReady callback to be called on the main dispatcher when the
     * clips are fetched successfully
     */
    fun execute(
        playlist: OmnyPlaylist,
        onClipsReady: (Clips) -> Unit
    ): Flow<OmnyMediaSource> {
        // Runs as soon as execute is called, in its own scope, so the state machine is notified
        // even if the returned flow is never collected, and cancelling collection does not cancel
        // it.
        CoroutineScope(SupervisorJob() + mainDispatcher).launch {
            stateMachine.onStartFetchOmnyClip()
        }

        // The flow is cold: the repository is only called when it is collected, and again on each
        // collection, on the IO dispatcher set by flowOn.
        return flow<OmnyMediaSource> {
            amaliaRepository.getPodcastPlaylistClips(
                org = playlist.organisationId,
                playlistId = playlist.playlistId
            ).also { result ->
                when (result) {
                    is AmaliaResult.Success -> {
                        // Launched in a detached main-dispatcher scope, so the callback is not
                        // awaited and survives cancellation of the collector.
                        CoroutineScope(SupervisorJob() + mainDispatcher).launch { onClipsReady(result.value) }
                    }
                    is AmaliaResult.Failure -> {
                        // Reported as the Omny clip path reports it: an HTTP failure as an API
                        // error with its status code, any other failure as a network error.
                        val exception = (result.e as? SafeApiCallHttpException)
                            ?.let { AmaliaAudioApiException(it.httpStatusCode) }
                            ?: AmaliaAudioNetworkException()
                        CoroutineScope(SupervisorJob() + mainDispatcher).launch { stateMachine.onException(exception) }
                    }
                }
            }
        }.flowOn(ioDispatcher)
    }
}
