/*
 * Turns each game lifecycle call into one AmaliaGamePlayerTrackingEvent passed to the onTrackEvent
 * callback. It also emits a GameHeartbeat event at a fixed interval while the heartbeat runner is
 * running. Factory holds the callback and task factory, and create builds one tracker per
 * coroutine context. The heartbeat only runs between startTrackGameHeartbeat and
 * stopTrackGameHeartbeat.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

/**
 * Reports game player tracking events through [onTrackEvent], including a periodic heartbeat
 * driven by an [AmaliaDelayedLoopableTask].
 */
internal class GamePlayerTracker(
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    coroutineContext: CoroutineContext,
    private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
) {
    companion object {
        /**
         * Gap between heartbeat events. With Int.MAX_VALUE iterations, 2,147,483,647 × 10 s is
         * about 680 years, so in practice the loop runs until stopped.
         */
        private val heartbeatInterval = 10.seconds
    }

    /**
     * The runner is created when the tracker is constructed but is not started. No heartbeat is
     * sent until startTrackGameHeartbeat calls start.
     */
    private val heartbeatRunner = delayedLoopableTaskFactory.create(
        coroutineContext = coroutineContext,
        interval = heartbeatInterval,
        iterations = Int.MAX_VALUE,
        task = ::onHeartbeat,
    )

    /**
     * Each tick of heartbeatRunner sends one GameHeartbeat through the same callback as the
     * one-off events.
     */
    private fun onHeartbeat() {
        onTrackEvent.invoke(AmaliaGamePlayerTrackingEvent.GameHeartbeat)
    }

    // Events
    fun startTrackGameHeartbeat() {
        heartbeatRunner.start()
    }

    fun stopTrackGameHeartbeat() {
        heartbeatRunner.stop()
    }

    /**
     * Each track method forwards one fixed event and keeps no state, so calling a method twice
     * reports the event twice.
     */
    fun trackGameAdEnded() {
        onTrackEvent.invoke(AmaliaGamePlayerTrackingEvent.GameAdEnded)
    }

    fun trackGameAdStarted() {
        onTrackEvent.invoke(AmaliaGamePlayerTrackingEvent.GameAdStarted)
    }

    fun trackGameEnded() {
        onTrackEvent.invoke(AmaliaGamePlayerTrackingEvent.GameEnded)
    }

    fun trackGamePlayInitiated() {
        onTrackEvent.invoke(AmaliaGamePlayerTrackingEvent.GamePlayInitiated)
    }

    fun trackGameShare() {
        onTrackEvent.invoke(AmaliaGamePlayerTrackingEvent.GameShare)
    }

    fun trackGameStarted() {
        onTrackEvent.invoke(AmaliaGamePlayerTrackingEvent.GameStarted)
    }

    /**
     * Handles creating an [GamePlayerTracker] for a supplied [onTrackEvent], requires a [AmaliaDelayedLoopableTask.Factory] in order to support the underlying task-requirement
     */
    class Factory(
        private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
        private val delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    ) {
        /**
         * Each call builds a separate tracker with its own heartbeat runner, sharing the factory's
         * callback and task factory.
         */
        fun create(coroutineContext: CoroutineContext): GamePlayerTracker {
            return GamePlayerTracker(
                delayedLoopableTaskFactory = delayedLoopableTaskFactory,
                coroutineContext = coroutineContext,
                onTrackEvent = onTrackEvent,
            )
        }
    }
}
