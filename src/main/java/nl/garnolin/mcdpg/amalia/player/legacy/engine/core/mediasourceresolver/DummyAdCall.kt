/*
 * Waits a fixed delay and then returns the forced ad tag URL, after telling the state machine on
 * the main dispatcher that an ad tag fetch has started.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.AdFetcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine

class DummyAdCall(
    val stateMachine: StateMachine,
    mainDispatcher: CoroutineDispatcher,
) {

    private val mainThread = CoroutineScope(mainDispatcher)

    suspend fun execute(): Ad.Url {

        // This launch is not awaited, so the state machine call may run after execute returns.
        mainThread.launch {
            stateMachine.onStartFetchAdTag()
        }
        // fake latency before returning the forced ad tag url
        delay(FAKE_DELAY)

        return Ad.Url(AdFetcher.forceAdTagUrl ?: "")
    }

    companion object {
        /**
         * Measured in milliseconds, as delay expects.
         */
        private const val FAKE_DELAY = 200L
    }
}
