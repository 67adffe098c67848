/*
 * Fetches recommendations for a media source and reports progress through two callbacks. A
 * Fetching copy of the source goes out first, the repository is then called on the IO dispatcher,
 * and afterwards listeners get either a Ready copy holding the recommendations or the original
 * source. All coroutines run under one supervisor job, so release() cancels every pending fetch
 * and update.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository

class RecommendationsViewModel(
    private val recommendationsRepository: RecommendationsRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings or the scope itself.
     */
    private val supervisor: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(supervisor + mainDispatcher)


    // Returns a copy of this source with the given fetch state, optionally edited further
    private fun MyChannelsMediaSource.edit(state: NetworkState, edit: ((MyChannelsMediaSource) -> Unit)? = null): MyChannelsMediaSource {
        // The optional edit runs after fetchState is set, so it sees the new state.
        return copy().withBase(this).apply {
            fetchState = state
        }.also { newSource ->
            edit?.invoke(newSource)
        }
    }


    fun getRecommendations(
        src: MyChannelsMediaSource,
        onSourceUpdate: (MyChannelsMediaSource) -> Unit,
        onResult: (AmaliaResult<Recommendations>) -> Unit) {
        val mainScope = (scope + mainDispatcher)
        val ioScope = (scope + ioDispatcher)

        // Listeners see this Fetching copy before the network call starts.
        val updatedSrc = src.edit(NetworkState.Fetching)

        mainScope.updateSource(onSourceUpdate, updatedSrc)

        ioScope.launch {
            // The untouched source is passed to the repository, not the Fetching copy.
            val result = recommendationsRepository.fetchRecommendations(src)

            if (result is AmaliaResult.Success) {
                // The Ready copy is built from updatedSrc, not from src.
                val readySrc = updatedSrc.edit(NetworkState.Ready) {
                    it.updateExtra { extra ->
                        extra.recommendations = result.value
                    }
                }

                mainScope.updateSource(onSourceUpdate, readySrc)
            }
            else if (result is AmaliaResult.Failure) {
                // Listeners get the pre-fetch source back so they do not stay on the Fetching copy.
                mainScope.updateSource(onSourceUpdate, src)
            }

            // onResult runs on the IO dispatcher, and it can run before the queued source update.
            // A result that is neither Success nor Failure leaves listeners on the Fetching copy.
            onResult(result)
        }

    }

    /**
     * Launching queues the callback on the receiver's dispatcher instead of calling it inline.
     */
    private fun CoroutineScope.updateSource(onSourceUpdate: (MyChannelsMediaSource) -> Unit, src: MyChannelsMediaSource) {
        this.launch {
            onSourceUpdate(src)
        }
    }

    fun release() {
        // Only the children are cancelled, so the supervisor stays active and getRecommendations
        // can still be called afterwards.
        supervisor.cancelChildren(CancellationException("ViewModel disposed"))
    }

}
